/*
 * Persists import history elements by passing them straight to their repository.
 */
package pl.dormezo.mpp.mp.service.history;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

import pl.dormezo.mpp.domain.history.ImportHistoryElement;
import pl.dormezo.mpp.mp.dao.history.ImportHistoryElementRepository;

@Service
@AllArgsConstructor
public class ImportHistoryElementService {
    private final ImportHistoryElementRepository importHistoryElementRepository;

    /**
     * Hands the whole list to the repository in one saveAll call, with no filtering here.
     */
    public void saveAll(List<ImportHistoryElement> elements){
        importHistoryElementRepository.saveAll(elements);
    }
}
