/*
 * Spring configuration that builds the profiler's use cases from outbound ports and exposes them
 * as two facade beans. Each use case is constructed here by hand, pairing exactly one port with
 * the shared AuthorizationFacade, and every injected port feeds exactly one use case. One bean
 * groups the statistics, JDBC usage and decision tables SHA-1 operations; the other groups cache
 * state reads and clearing of the prepared decision tables cache. Adding an operation means adding
 * a constructor parameter for its port, building the use case in the matching bean method and
 * passing it to that facade's constructor.
 */
package io.oblevik.studio.app.profiler

import io.oblevik.studio.app.profiler.out.port.ClearDecisionTablesStatsPort
import io.oblevik.studio.app.profiler.out.port.ClearDomainStatsPort
import io.oblevik.studio.app.profiler.out.port.ClearFunctionsStatsPort
import io.oblevik.studio.app.profiler.out.port.ClearJdbcUsagePort
import io.oblevik.studio.app.profiler.out.port.ClearPreparedDecisionTablesCachePort
import io.oblevik.studio.app.profiler.out.port.GetCompiledFunctionsCacheStatePort
import io.oblevik.studio.app.profiler.out.port.GetDecisionTablesCacheStatePort
import io.oblevik.studio.app.profiler.out.port.GetDecisionTablesStatsPort
import io.oblevik.studio.app.profiler.out.port.GetDomainStatsPort
import io.oblevik.studio.app.profiler.out.port.GetFunctionsCacheStatePort
import io.oblevik.studio.app.profiler.out.port.GetFunctionsStatsPort
import io.oblevik.studio.app.profiler.out.port.GetJdbcUsagePort
import io.oblevik.studio.app.profiler.out.port.GetPreparedDecisionTablesCacheStatePort
import io.oblevik.studio.app.profiler.out.port.GetVersionsCacheStatePort
import io.oblevik.studio.app.profiler.out.port.RepairDecisionTablesSha1Port
import io.oblevik.studio.app.profiler.out.port.VerifyDecisionTablesSha1Port
import io.oblevik.studio.app.profiler.usecase.CacheProfilerFacade
import io.oblevik.studio.app.profiler.usecase.ClearDecisionTablesStatsUseCase
import io.oblevik.studio.app.profiler.usecase.ClearDomainStatsUseCase
import io.oblevik.studio.app.profiler.usecase.ClearFunctionsStatsUseCase
import io.oblevik.studio.app.profiler.usecase.ClearJdbcUsageUseCase
import io.oblevik.studio.app.profiler.usecase.ClearPreparedDecisionTablesCacheUseCase
import io.oblevik.studio.app.profiler.usecase.DefaultCacheProfilerFacade
import io.oblevik.studio.app.profiler.usecase.DefaultProfilerFacade
import io.oblevik.studio.app.profiler.usecase.GetCompiledFunctionsCacheStateUseCase
import io.oblevik.studio.app.profiler.usecase.GetDecisionTablesCacheStateUseCase
import io.oblevik.studio.app.profiler.usecase.GetDecisionTablesStatsUseCase
import io.oblevik.studio.app.profiler.usecase.GetDomainStatsUseCase
import io.oblevik.studio.app.profiler.usecase.GetFunctionsCacheStateUseCase
import io.oblevik.studio.app.profiler.usecase.GetFunctionsStatsUseCase
import io.oblevik.studio.app.profiler.usecase.GetJdbcUsageUseCase
import io.oblevik.studio.app.profiler.usecase.GetPreparedDecisionTablesCacheStateUseCase
import io.oblevik.studio.app.profiler.usecase.GetVersionsCacheStateUseCase
import io.oblevik.studio.app.profiler.usecase.ProfilerFacade
import io.oblevik.studio.app.profiler.usecase.RepairDecisionTablesSha1UseCase
import io.oblevik.studio.app.profiler.usecase.VerifyDecisionTablesSha1UseCase
import io.oblevik.studio.app.security.AuthorizationFacade

import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * Spring injects all 16 ports and the authorization facade through the constructor; they are held
 * as properties only so the bean methods below can pass them on. Because the use cases are created
 * with direct constructor calls inside the bean methods, this class does not register them as
 * beans of their own.
 */
@Configuration
class ProfilerAppConfiguration(
    private val getJdbcUsagePort: GetJdbcUsagePort,
    private val clearJdbcUsagePort: ClearJdbcUsagePort,
    private val getDomainStatsPort: GetDomainStatsPort,
    private val clearDomainStatsPort: ClearDomainStatsPort,
    private val getDecisionTablesCacheStatePort: GetDecisionTablesCacheStatePort,
    private val getFunctionsCacheStatePort: GetFunctionsCacheStatePort,
    private val getVersionsCacheStatePort: GetVersionsCacheStatePort,
    private val authorizationFacade: AuthorizationFacade,
    private val getDecisionTablesStatsPort: GetDecisionTablesStatsPort,
    private val clearDecisionTablesStatsPort: ClearDecisionTablesStatsPort,
    private val getFunctionsStatsPort: GetFunctionsStatsPort,
    private val clearFunctionsStatsPort: ClearFunctionsStatsPort,
    private val getPreparedDecisionTablesCacheStatePort: GetPreparedDecisionTablesCacheStatePort,
    private val clearPreparedDecisionTablesCachePort: ClearPreparedDecisionTablesCachePort,
    private val getCompiledFunctionsCacheStatePort: GetCompiledFunctionsCacheStatePort,
    private val verifyDecisionTablesSha1Port: VerifyDecisionTablesSha1Port,
    private val repairDecisionTablesSha1Port: RepairDecisionTablesSha1Port,
) {

    /**
     * Builds the statistics and maintenance facade from ten use cases: JDBC usage, decision table
     * stats, function stats and domain stats each get a read use case and a clear use case, and
     * the decision tables SHA-1 check gets separate verify and repair use cases. Named arguments
     * bind each use case to its facade parameter, so the order of the arguments here does not
     * matter.
     */
    @Bean
    internal fun profilerFacade(): ProfilerFacade = DefaultProfilerFacade(
        getJdbcUsageUseCase = GetJdbcUsageUseCase(getJdbcUsagePort, authorizationFacade),
        clearJdbcUsageUseCase = ClearJdbcUsageUseCase(clearJdbcUsagePort, authorizationFacade),
        getDecisionTablesStatsUseCase = GetDecisionTablesStatsUseCase(getDecisionTablesStatsPort, authorizationFacade),
        clearDecisionTablesStatsUseCase = ClearDecisionTablesStatsUseCase(
            clearDecisionTablesStatsPort,
            authorizationFacade
        ),
        getFunctionsStatsUseCase = GetFunctionsStatsUseCase(getFunctionsStatsPort, authorizationFacade),
        clearFunctionsStatsUseCase = ClearFunctionsStatsUseCase(clearFunctionsStatsPort, authorizationFacade),
        getDomainStatsUseCase = GetDomainStatsUseCase(getDomainStatsPort, authorizationFacade),
        clearDomainStatsUseCase = ClearDomainStatsUseCase(clearDomainStatsPort, authorizationFacade),
        verifyDecisionTablesSha1 = VerifyDecisionTablesSha1UseCase(
            verifyDecisionTablesSha1Port,
            authorizationFacade
        ),
        repairDecisionTablesSha1 = RepairDecisionTablesSha1UseCase(repairDecisionTablesSha1Port, authorizationFacade),
    )

    /**
     * Builds the cache facade from six use cases: state reads for the decision tables, functions,
     * versions, prepared decision tables and compiled functions caches, plus one that clears the
     * prepared decision tables cache, the only clear operation on this facade. The bean name comes
     * from the method name, profilerCoreFacade, not from the CacheProfilerFacade type, which
     * matters wherever this bean is looked up by name.
     */
    @Bean
    internal fun profilerCoreFacade(): CacheProfilerFacade = DefaultCacheProfilerFacade(
        getDecisionTablesCacheStateUseCase = GetDecisionTablesCacheStateUseCase(
            getDecisionTablesCacheStatePort,
            authorizationFacade
        ),
        getFunctionsCacheStateUseCase = GetFunctionsCacheStateUseCase(
            getFunctionsCacheStatePort,
            authorizationFacade
        ),
        getVersionsCacheStateUseCase = GetVersionsCacheStateUseCase(getVersionsCacheStatePort, authorizationFacade),
        getPreparedDecisionTablesCacheStateUseCase = GetPreparedDecisionTablesCacheStateUseCase(
            getPreparedDecisionTablesCacheStatePort,
            authorizationFacade
        ),
        clearPreparedDecisionTablesCacheUseCase = ClearPreparedDecisionTablesCacheUseCase(
            clearPreparedDecisionTablesCachePort,
            authorizationFacade
        ),
        getCompiledFunctionsCacheStateUseCase = GetCompiledFunctionsCacheStateUseCase(
            getCompiledFunctionsCacheStatePort,
            authorizationFacade
        ),
    )
}
