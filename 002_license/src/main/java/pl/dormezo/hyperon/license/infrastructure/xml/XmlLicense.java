package pl.dormezo.hyperon.license.infrastructure.xml;

import java.util.Date;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

/**
 * The XML form of a signed license; the signature is written as base64.
 */
@Getter
@Setter
@XmlRootElement(name = "license")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlLicense {
    private byte[] signature;
    private Date validFrom;
    private Date validTo;
    private String licenseNumber;
    private String licensee;
    private Integer permittedCpuCores;
    private String specialConditions;
}
