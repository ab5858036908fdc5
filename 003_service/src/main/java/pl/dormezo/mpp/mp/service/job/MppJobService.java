/*
 * Drives the background jobs of this server instance from a configuration that SystemFacade
 * supplies for serverId. Ten seconds after each run ends, checkSchedule installs a job security
 * context, loads the configuration, and for each of the four known job keys that has a schedule
 * starts the matching job when the schedule contains the current time and stops it otherwise. The
 * context is cleared in a finally block; configHash carries over between runs only so that the
 * configuration is logged when it changes.
 */
package pl.dormezo.mpp.mp.service.job;

import jakarta.annotation.PostConstruct;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.stereotype.Service;

import pl.dormezo.mpp.SecurityHelper;
import pl.dormezo.mpp.mp.service.job.config.JobSchedule;
import pl.dormezo.mpp.mp.service.job.config.JobsConfiguration;
import pl.dormezo.mpp.mp.service.job.digest.ParamSha1CheckJob;
import pl.dormezo.mpp.mp.service.job.digest.ParamSha1RepairJob;
import pl.dormezo.mpp.mp.service.job.reject.ExpiredRemoteSessionRejectJob;
import pl.dormezo.mpp.mp.service.job.security.ScheduleJobAuthentication;
import pl.dormezo.mpp.mp.service.job.truncate.ParamTruncateJob;
import pl.dormezo.mpp.system.SystemFacade;

@Service
public class MppJobService {

  private static final Logger log = LoggerFactory.getLogger(MppJobService.class);

  private static final int INITIAL_DELAY_SEC = 10;
  private static final int FIXED_DELAY_SEC = 10;
  private static final int ERROR_DELAY_SEC = 30;

  @Value("${oblevik.studio.instance-name:null}")
  private String serverId;

  @Autowired
  private SystemFacade facade;

  @Autowired
  private ParamTruncateJob paramTruncateJob;

  @Autowired
  private ParamSha1RepairJob paramSha1RepairJob;

  @Autowired
  private ParamSha1CheckJob paramSha1CheckJob;

  @Autowired
  ExpiredRemoteSessionRejectJob expiredRemoteSessionRejectJob;

  private Integer configHash;

  @PostConstruct
  public void init() {
    log.info("job service started for server: {}", serverId);
  }

  /**
   * fixedDelay counts from the end of the previous run, so a run that fails and sleeps 30 seconds
   * pushes the next check to about 40 seconds later.
   */
  @Scheduled(initialDelay = INITIAL_DELAY_SEC * 1000L, fixedDelay = FIXED_DELAY_SEC * 1000L)
  public void checkSchedule() {
    setJobScheduleUserSecurityContext();
    try {
      JobsConfiguration config = getConfiguration();
      if (config.hasJob("param.truncate")) {
        checkJobSchedule(paramTruncateJob, config.get("param.truncate"));
      }
      if (config.hasJob("param.sha1.repair")) {
        checkJobSchedule(paramSha1RepairJob, config.get("param.sha1.repair"));
      }
      if (config.hasJob("param.sha1.check")) {
        checkJobSchedule(paramSha1CheckJob, config.get("param.sha1.check"));
      }
      if (config.hasJob("expired.remote.session.reject")) {
        checkJobSchedule(expiredRemoteSessionRejectJob, config.get("expired.remote.session.reject"));
      }
    } catch (RuntimeException e) {
      log.error("", e);
      sleepSeconds(ERROR_DELAY_SEC);
    } finally {
      SecurityHelper.resetSecurityContext();
    }
  }

  private void setJobScheduleUserSecurityContext() {
    SecurityHelper.setSecurityContext(prepareSecurityContext());
  }

  private SecurityContext prepareSecurityContext() {
    // Each getAuthentication call returns a new ScheduleJobAuthentication, and setAuthentication
    // is ignored, so the job identity cannot be replaced through this context during a run.
    return new SecurityContext() {
      @Override
      public Authentication getAuthentication() {
        return new ScheduleJobAuthentication();
      }

      @Override
      public void setAuthentication(Authentication authentication) {

      }

    };
  }

  private void checkJobSchedule(Job job, JobSchedule schedule) {
    Date sysdate = new Date();

    boolean open = schedule.contains(sysdate);

    // A job is started or stopped only on a change of state, so repeated checks inside or outside
    // a window leave it as it is.
    if (open && !job.isRunning()) {
      job.start();
    }

    if (!open && job.isRunning()) {
      job.stop();
    }
  }

  private JobsConfiguration getConfiguration() {
    JobsConfiguration config = facade.getJobsConfiguration(serverId);
    int hash = config.hashCode();
    // The first call always records the hash; later calls log only when the hash differs, and a
    // hash of 0 is recorded but never logged.
    if (configHash == null || configHash != hash) {
      configHash = hash;
      if (configHash != 0) {
        log.info("current job configuration for this server: \n{}", config);
      }
    }

    return config;
  }

  private void sleepSeconds(int seconds) {
    try {
      Thread.sleep(seconds * 1000L);
    } catch (InterruptedException e) {
      log.warn("thread sleep was interrupted", e);
      // Catching InterruptedException clears the interrupt flag, so it is set again for the
      // caller's thread to see.
      Thread.currentThread().interrupt();
    }
  }

}
