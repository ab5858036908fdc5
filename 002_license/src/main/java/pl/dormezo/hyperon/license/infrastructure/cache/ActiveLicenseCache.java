/*
 * Holds at most one SignedLicense in memory, guarded by a ReentrantLock so that reads,
 * replacements and invalidations never interleave. The save proxy fills it and the find proxy
 * reads it. The delete proxy clears it when the cached id is among the deleted ids, and a
 * before-commit verification-failure event clears it when the event's id matches.
 */
package pl.dormezo.hyperon.license.infrastructure.cache;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

import lombok.NoArgsConstructor;

import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;

import pl.dormezo.hyperon.license.domain.events.ActiveLicenseVerificationFailedEvent;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;

@NoArgsConstructor
class ActiveLicenseCache {

    private SignedLicense license;

    /**
     * Every access to the license field, including the private tryInvalidCache, happens while this
     * lock is held.
     */
    private final ReentrantLock lock = new ReentrantLock();

    Optional<SignedLicense> get() {
        lock.lock();
        try {
            return Optional.ofNullable(license);
        } finally {
            lock.unlock();
        }
    }

    void set(SignedLicense license) {
        lock.lock();
        try {
            this.license = license;
        } finally {
            lock.unlock();
        }
    }

    public void invalidate(List<Integer> ids) {
        lock.lock();
        try {
            ids.forEach(this::tryInvalidCache);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs inside the publishing transaction just before it commits, so a license that failed
     * verification is dropped from the cache before the commit completes.
     */
    @TransactionalEventListener(phase = TransactionPhase.BEFORE_COMMIT)
    public void onActiveLicenseVerificationFailed(ActiveLicenseVerificationFailedEvent event) {
        lock.lock();
        try {
            tryInvalidCache(event.getLicenseId());
        } finally {
            lock.unlock();
        }
    }

    /**
     * The caller must hold the lock. Example: with cached id 7, the ids [3, 7] clear the cache on
     * 7. A null id throws once a license is cached.
     */
    private void tryInvalidCache(Integer licenseId) {
        if(license == null) {
            return;
        }
        if(licenseId.equals(license.getId())) {
            license = null;
        }
    }
}
