/*
 * Immutable value holding a parameter's id and code, its last-update time as epoch milliseconds,
 * and its SHA-1 digest.
 */
package pl.dormezo.mpp.mp.service.helper;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import pl.dormezo.mpp.mp.api.dto.extract.ParamDigestDto;

@Data
@AllArgsConstructor
public final class ParamSha1 {
    private final int pid;
    private final String code;
    private final long lastUpdate;
    private final String sha1;

    /**
     * A null date throws here.
     */
    public ParamSha1(int pid, String code, Date lastUpdate, String sha1) {
        this(pid, code, lastUpdate.getTime(), sha1);
    }

    public ParamSha1(ParamDigestDto p) {
        this(p.getPid(), p.getCode(), p.getLastupdate(), p.getDigest());
    }
}
