/*
 * An immutable Lombok value holding a pid, a code, a last-update time and a digest; equality
 * compares all four.
 */
package pl.dormezo.mpp.mp.api.dto.extract;

import java.util.Date;

import lombok.Value;

@Value
public class ParamDigestDto {
    int pid;
    String code;
    Date lastupdate;
    String digest;
}
