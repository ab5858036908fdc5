/*
 * Request listing the ids of the licenses to deactivate.
 */
package pl.dormezo.hyperon.license.application.services.dto;

import java.util.List;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class DeactivateLicensesRequestDto {
    List<Integer> ids;
}
