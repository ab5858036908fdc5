/*
 * Registers the single ActiveLicenseCache and three proxies that share it, wrapping the
 * find-active, save and delete-by-id repository ports. Each proxy receives a delegate of the same
 * interface it implements, and the explicit bean names tell each proxy apart from its underlying
 * repository.
 */
package pl.dormezo.hyperon.license.infrastructure.cache;

import org.springframework.context.annotation.Bean;

import pl.dormezo.hyperon.license.domain.ports.outbound.DeleteLicensesByIdRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.FindActiveLicenseRepository;
import pl.dormezo.hyperon.license.domain.ports.outbound.SaveLicenseRepository;

public class LicenseCacheConfiguration {

    /**
     * One shared instance: all three proxies must receive it so that saves and deletes are visible
     * to the find proxy.
     */
    @Bean
    ActiveLicenseCache activeLicenseCache() {
        return new ActiveLicenseCache();
    }

    @Bean(name = "findActiveLicenseCachingRepositoryProxy")
    FindActiveLicenseRepository findActiveLicenseCachingRepositoryProxy(ActiveLicenseCache activeLicenseCache,
                                                             FindActiveLicenseRepository findActiveLicenseRepository) {
        return new FindActiveLicenseCachingRepositoryProxy(activeLicenseCache, findActiveLicenseRepository);
    }

    @Bean(name = "saveLicenseCachingRepositoryProxy")
    SaveLicenseRepository saveLicenseCachingRepositoryProxy(ActiveLicenseCache activeLicenseCache,
                                                             SaveLicenseRepository saveLicenseRepository) {
        return new SaveLicenseCachingRepositoryProxy(activeLicenseCache, saveLicenseRepository);
    }

    /**
     * The bean is registered under the explicit name, not under the method name
     * deleteLicensesByIdRepository.
     */
    @Bean(name = "deleteLicensesByIdCachingRepositoryProxy")
    DeleteLicensesByIdRepository deleteLicensesByIdRepository(ActiveLicenseCache activeLicenseCache,
                                                              DeleteLicensesByIdRepository deleteLicensesByIdRepository) {
        return new DeleteLicensesByIdCachingRepositoryProxy(activeLicenseCache, deleteLicensesByIdRepository);
    }
}
