package io.oblevik.studio.app.snapshot.dto

import io.oblevik.studio.app.common.validation.EachNotBlank
import jakarta.validation.constraints.NotNull

data class NameFilter(
    // Nullable for deserialization; bean validation rejects a missing type.
    @field:NotNull val type: NameFilterType?,
    @field:EachNotBlank val values: Set<String>
)
