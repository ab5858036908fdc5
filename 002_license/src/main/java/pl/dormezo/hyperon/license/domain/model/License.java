package pl.dormezo.hyperon.license.domain.model;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class License {

    private final Integer id;

    private final LicenseDetails details;

    /**
     * A license created without a number (the generator) gets a new unique one, so it is part of
     * the signed text.
     */
    public License(Integer id, Date validFrom, Date validTo, String licenseNumber, String licensee,
                   Integer permittedCpuCores, String specialConditions) {
        this.id = id;
        this.details = new LicenseDetails(validFrom, validTo,
                licenseNumber != null ? licenseNumber : UUID.randomUUID().toString(),
                licensee, permittedCpuCores, specialConditions);
    }

    /**
     * The signed text: every detail, without id and signature. Dates are epoch millis, so the text
     * is the same after the XML and database round trips.
     */
    public String getString() {
        return String.join("|",
                toString(details.getValidFrom()),
                toString(details.getValidTo()),
                Objects.toString(details.getLicenseNumber(), ""),
                Objects.toString(details.getLicensee(), ""),
                Objects.toString(details.getPermittedCpuCores(), ""),
                Objects.toString(details.getSpecialConditions(), ""));
    }

    private static String toString(Date date) {
        return date == null ? "" : String.valueOf(date.getTime());
    }
}
