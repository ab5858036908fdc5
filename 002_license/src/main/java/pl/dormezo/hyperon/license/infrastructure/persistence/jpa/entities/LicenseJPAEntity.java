/*
 * Maps one license to a row of the LICENSE table, with its key taken from the SEQ_LICENSE
 * sequence. Equality comes from these fields alone, not from BaseEntity.
 */
package pl.dormezo.hyperon.license.infrastructure.persistence.jpa.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import pl.dormezo.hyperon.common.persistence.jpa.BaseEntity;

@Getter
@Setter
@Entity
@Table(name = "LICENSE")
@EqualsAndHashCode(callSuper = false)
public class LicenseJPAEntity extends BaseEntity {

    @Id
    @SequenceGenerator(name = "licensejpaentity_id_generator", sequenceName = "SEQ_LICENSE")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "licensejpaentity_id_generator")
    private int id;
    /**
     * Holds the Base64 text of the signature: 1024 characters fit at most 768 raw bytes, since
     * Base64 writes 4 characters for every 3 bytes.
     */
    @Column(nullable = false, length = 1024)
    private String signature;
    @Temporal(TemporalType.TIMESTAMP)
    @Column(nullable = false)
    private Date validFrom;
    /**
     * May be null; the active-license query treats a null end date as never expiring.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date validTo;
    @Column(nullable = false)
    private String licenseNumber;
    @Column(nullable = false)
    private String licensee;
    /**
     * Nullable, so zero and absent stay distinct.
     */
    private Integer permittedCpuCores;
    /**
     * Up to 1048576 characters, stored as a large object.
     */
    @Lob
    @Column(length = 1048576)
    private String specialConditions;
}
