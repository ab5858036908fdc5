/*
 * Rebuilds the change history of one parameter, function or flow from the work sessions that
 * touched it, newest first, producing one entry per session. The current region version comes from
 * the perspective of the logged-in user and profile. A CREATE paired in the same session with a
 * DELETE of the same group id becomes a rename, attach or detach. The walk then switches to the
 * earlier code and region version, using only sessions updated before that one. Paging and
 * counting both run the full walk.
 */
package pl.dormezo.mpp.mp.service.history;

import io.oblevik.runtime.exception.OblevikRuntimeException;
import io.oblevik.runtime.flow.FlowPrefix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pl.dormezo.hyperon.common.utils.LoginHelper;
import pl.dormezo.mpp.domain.mp.worksession.WorkSessionElementJPA;
import pl.dormezo.mpp.domain.mp.worksession.WorkSessionJPA;
import pl.dormezo.mpp.domain.region.RegionVersion;
import pl.dormezo.mpp.mp.api.dto.ParameterDto;
import pl.dormezo.mpp.mp.api.dto.function.FunctionDto;
import pl.dormezo.mpp.mp.api.dto.worksession.ElementOperation;
import pl.dormezo.mpp.mp.api.dto.worksession.MpElementType;
import pl.dormezo.mpp.mp.api.dto.worksession.MpOperation;
import pl.dormezo.mpp.mp.api.dto.worksession.WorkSessionElementHistoryDto;
import pl.dormezo.mpp.mp.dao.WorkSessionElementDao;
import pl.dormezo.mpp.mp.service.job.digest.ParamSha1Service;
import pl.dormezo.mpp.mp.service.perspective.PerspectiveProvider;

/**
 * Returns history for element
 */
@Slf4j
@Service
@AllArgsConstructor
public class HistoryServiceImpl implements HistoryService {
    private final WorkSessionElementDao workSessionElementDao;
    private final PerspectiveProvider perspectiveProvider;
    private final ParamSha1Service paramSha1Service;

    @Override
    @Transactional
    public List<WorkSessionElementHistoryDto> findHistory(String code, MpElementType type, Pageable pageable) {
        // Paging happens in memory: the whole history is built, then offset entries are skipped
        // and at most page-size entries kept, so an offset past the end gives an empty list.
        return findHistory(code, type).stream()
                .skip(pageable.getOffset())
                .limit(pageable.getPageSize())
                .collect(Collectors.toList());
    }

    @Override
    @Transactional
    public List<WorkSessionElementHistoryDto> findHistory(String code, MpElementType type) {
        // User and profile come from the login context; they pick the perspective for the region
        // version and are passed to the session lookup.
        String user = LoginHelper.getCurrentUserName();
        String profile = LoginHelper.getCurrentProfileCode();
        return findHistory(code, type, user, profile);
    }

    @Override
    @Transactional
    public int countHistory(String code, MpElementType type) {
        // Counts by building the whole history, so it costs as much as an unpaged findHistory and
        // matches its size.
        return findHistory(code, type).size();
    }

    /**
     * The tracked code and region version change when the walk crosses a rename, attach or detach,
     * so later entries may carry another code than the one requested.
     */
    private List<WorkSessionElementHistoryDto> findHistory(String code, MpElementType type, String user, String profile) {
        // Null when the perspective lacks the element or it has no region version; element
        // matching then prefers entries without a region version.
        Integer regionVersionId = getRegionVersionId(type, code, user, profile).orElse(null);
        List<WorkSessionElementHistoryDto> hist = new ArrayList<>();

        // No time bound at first, so every session returned for the requested code is visited.
        Queue<WorkSessionJPA> sessions = findSessions(user, type, code, null);
        while (!sessions.isEmpty()) {
            WorkSessionJPA session = sessions.poll();
            Date maxTime = session.getLastUpdate();
            WorkSessionElementJPA wse = find(session, type, code, regionVersionId);
            String digest = getDigest(wse.getElementId(), type);

            // Only a grouped CREATE can be the new half of a rename, attach or detach; every other
            // operation gives a plain entry.
            if (wse.getOperation() == MpOperation.CREATE && wse.getGroupId() != null) {
                WorkSessionElementJPA prev = findCorrespondingDelete(session, wse.getGroupId(), regionVersionId);
                if (prev != null) {
                    // A DELETE without a region version followed by a CREATE with one is an
                    // attach, the reverse is a detach, and both with or both without a region
                    // version is a rename.
                    if (wse.getRegionVersion() != null && prev.getRegionVersion() == null) {
                        hist.add(convertAttachEntry(wse, digest, prev.getCode(), code));
                    } else if (wse.getRegionVersion() == null && prev.getRegionVersion() != null) {
                        hist.add(convertDetachEntry(wse, digest, prev.getCode(), prev.getRegionVersion()));
                    } else {
                        hist.add(convertRenameEntry(wse, digest, prev.getCode(), code));
                    }
                    // Example: DELETE of A and CREATE of B with group 7 in one session give a
                    // rename A to B. The walk then continues with code A in sessions updated
                    // before this one, and the sessions still queued for B are dropped.
                    code = prev.getCode();
                    regionVersionId = prev.getRegionVersion() != null ? prev.getRegionVersion().getId() : null;
                    sessions = findSessions(user, type, code, maxTime);
                } else {
                    hist.add(convertDefaultEntry(wse, digest));
                }
            } else {
                hist.add(convertDefaultEntry(wse, digest));
            }
        }
        return hist;
    }

    /**
     * FLOW and FUNCTION share the function lookup; any other type throws, so findHistory and
     * countHistory fail for it.
     */
    private Optional<Integer> getRegionVersionId(MpElementType type, String code, String user, String profile) {
        switch (type) {
            case PARAMETER:
                return getParRegionVersionId(code, user, profile);
            case FLOW:
            case FUNCTION:
                return getFunRegionVersionId(code, user, profile);
            default:
                throw new OblevikRuntimeException("Operation not supported");
        }
    }

    private Optional<Integer> getParRegionVersionId(String code, String user, String profile) {
        return Optional.ofNullable(perspectiveProvider.getParameter(code, user, profile))
                .map(ParameterDto::getRegionVersionId);
    }

    private Optional<Integer> getFunRegionVersionId(String code, String user, String profile) {
        return Optional.ofNullable(perspectiveProvider.getFunction(code, user, profile))
                .map(FunctionDto::getRegionVersionId);
    }

    /**
     * Only parameters carry a digest, the SHA-1 looked up by element id; other types get null.
     */
    private String getDigest(int elementId, MpElementType type) {
        switch (type) {
            case PARAMETER:
                return paramSha1Service.getParamSha1(elementId).getSha1();
            default:
                return null;
        }
    }

    /**
     * Prefers a DELETE in the tracked region version, falls back to any DELETE with the same group
     * id, and returns null when the session has none.
     */
    private WorkSessionElementJPA findCorrespondingDelete(WorkSessionJPA session, Integer groupId, Integer rvId) {
        return session.getElements().stream()
                .filter(wse -> wse.getOperation() == MpOperation.DELETE && sameGroupId(wse, groupId) && sameVersion(wse, rvId))
                .findFirst()
                .orElseGet(() -> session.getElements().stream()
                        .filter(wse -> wse.getOperation() == MpOperation.DELETE && sameGroupId(wse, groupId))
                        .findFirst()
                        .orElse(null));
    }

    /**
     * Sessions are ordered with null end dates first and then by end date, newest first. With a
     * bound, only sessions last updated strictly before it remain. The list is copied into a
     * LinkedList so the caller can consume it with poll.
     */
    private Queue<WorkSessionJPA> findSessions(String user, MpElementType type, String code, Date maxLastUpdate) {
        List<WorkSessionJPA> sessions = workSessionElementDao.findSessionsHavingElement(type, code, user);
        sessions.sort(Comparator.comparing(WorkSessionJPA::getEndDate, Comparator.nullsFirst(Comparator.reverseOrder())));
        if (maxLastUpdate != null) {
            sessions = sessions.stream()
                    .filter(ws -> ws.getLastUpdate().before(maxLastUpdate))
                    .toList();
        }
        return new LinkedList<>(sessions);
    }

    /**
     * An element in the tracked region version wins, otherwise any element of the same type and
     * code is taken; a session holding neither throws NoSuchElementException.
     */
    private WorkSessionElementJPA find(WorkSessionJPA ws, MpElementType type, String code, Integer rvId) {
        return ws.getElements().stream()
                .filter(wse -> sameTypeCodeVersion(wse, type, code, rvId))
                .findFirst()
                .orElseGet(() -> ws.getElements().stream()
                        .filter(wse -> sameTypeCode(wse, type, code))
                        .findFirst()
                        .orElseThrow());
    }

    private boolean sameTypeCodeVersion(WorkSessionElementJPA wse, MpElementType type, String code, Integer rvId) {
        return wse.getType() == type && wse.getCode().equals(code) && sameVersion(wse, rvId);
    }

    private boolean sameTypeCode(WorkSessionElementJPA wse, MpElementType type, String code) {
        return wse.getType() == type && wse.getCode().equals(code);
    }

    /**
     * Two missing region versions count as equal, so a null id matches elements without a region
     * version.
     */
    private boolean sameVersion(WorkSessionElementJPA wse, Integer rvId) {
        Integer elementRvId = wse.getRegionVersion() != null ? wse.getRegionVersion().getId() : null;
        return Objects.equals(elementRvId, rvId);
    }

    private boolean sameGroupId(WorkSessionElementJPA wse, Integer groupId) {
        return Objects.equals(wse.getGroupId(), groupId);
    }

    private WorkSessionElementHistoryDto convertDefaultEntry(WorkSessionElementJPA wse, String digest) {
        return convert(wse, digest);
    }

    private WorkSessionElementHistoryDto convertRenameEntry(WorkSessionElementJPA wse, String digest, String prevCode, String nextCode) {
        return convert(wse, digest)
                .withOperation(ElementOperation.RENAME)
                .withBeforeUid(uid(prevCode, wse.getRegionVersion(), wse.getType()))
                .withAfterUid(uid(nextCode, wse.getRegionVersion(), wse.getType()));
    }

    private WorkSessionElementHistoryDto convertAttachEntry(WorkSessionElementJPA wse, String digest, String prevCode, String nextCode) {
        return convert(wse, digest)
                .withOperation(ElementOperation.ATTACH)
                .withBeforeUid(uid(prevCode, null, wse.getType()))
                .withAfterUid(uid(nextCode, wse.getRegionVersion(), wse.getType()));
    }

    /**
     * Both uids use the code of the DELETE; only the before uid keeps the region version.
     */
    private WorkSessionElementHistoryDto convertDetachEntry(WorkSessionElementJPA wse, String digest, String code, RegionVersion rv) {
        return convert(wse, digest)
                .withOperation(ElementOperation.DETACH)
                .withBeforeUid(uid(code, rv, wse.getType()))
                .withAfterUid(uid(code, null, wse.getType()));
    }

    /**
     * UPDATE gets equal before and after uids, CREATE only the after uid and DELETE only the
     * before uid; the rename, attach and detach converters then overwrite the operation and both
     * uids.
     */
    private WorkSessionElementHistoryDto convert(WorkSessionElementJPA wse, String digest) {
        WorkSessionJPA ws = wse.getWorkSession();
        String regionVersion = wse.getRegionVersion() != null ? versionUid(wse.getRegionVersion()) : null;
        WorkSessionElementHistoryDto dto = new WorkSessionElementHistoryDto(wse.getId(), ws.getUserName(),
                ws.getStatus(), wse.getOperationDate(), wse.getOperation(), wse.getElementId(), regionVersion, ws.getEndDate());
        dto.setElementCode(wse.getCode());
        dto.setDigest(digest);
        dto.setOperation(ElementOperation.from(wse.getOperation()));
        String uid = uid(wse.getCode(), wse.getRegionVersion(), wse.getType());
        if (wse.getOperation() == MpOperation.CREATE || wse.getOperation() == MpOperation.UPDATE) {
            dto.setAfterUid(uid);
        }
        if (wse.getOperation() == MpOperation.UPDATE || wse.getOperation() == MpOperation.DELETE) {
            dto.setBeforeUid(uid);
        }
        return dto;
    }

    /**
     * Example: code PAR in region R, number 3 gives PAR@R/3, and without a region version just
     * PAR; flow codes first lose their flow prefix.
     */
    private String uid(String code, RegionVersion rv, MpElementType type) {
        return rv != null ? getCode(code, type) + "@" + versionUid(rv) : getCode(code, type);
    }

    private String getCode(String code, MpElementType type) {
        return MpElementType.FLOW == type ? FlowPrefix.withoutPrefix(code) : code;
    }

    private String versionUid(RegionVersion rv) {
        return rv != null ? rv.getRegionCode() + "/" + rv.getNumber() : "";
    }
}
