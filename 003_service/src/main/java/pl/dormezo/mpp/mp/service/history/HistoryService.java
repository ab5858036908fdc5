/*
 * Contract for reading an element's change history by code and element type, either as a whole, as
 * one page, or as a count of entries.
 */
package pl.dormezo.mpp.mp.service.history;

import java.util.List;

import org.springframework.data.domain.Pageable;

import pl.dormezo.mpp.mp.api.dto.worksession.MpElementType;
import pl.dormezo.mpp.mp.api.dto.worksession.WorkSessionElementHistoryDto;

public interface HistoryService {
    List<WorkSessionElementHistoryDto> findHistory(String code, MpElementType type, Pageable pageable);

    List<WorkSessionElementHistoryDto> findHistory(String code, MpElementType type);

    int countHistory(String code, MpElementType type);
}
