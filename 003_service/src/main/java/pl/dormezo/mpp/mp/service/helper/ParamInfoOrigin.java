package pl.dormezo.mpp.mp.service.helper;

/**
 * Parameter code + id + origin pid.
 */
public record ParamInfoOrigin(int pid, String code, int pidOrigin) {
    /**
     * Format is code#pid/pidOrigin.
     */
    @Override
    public String toString() {
        return code + "#" + pid + "/" + pidOrigin;
    }
}
