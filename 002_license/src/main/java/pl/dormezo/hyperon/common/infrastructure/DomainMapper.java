package pl.dormezo.hyperon.common.infrastructure;

/**
 * Converts between a domain object D and its stored or transferred form E.
 */
public interface DomainMapper<D, E> {

    D mapToDomain(E entity);

    E mapFromDomain(D domain);
}
