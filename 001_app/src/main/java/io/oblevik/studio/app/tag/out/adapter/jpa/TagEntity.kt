package io.oblevik.studio.app.tag.out.adapter.jpa

import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.GenerationType
import jakarta.persistence.Id
import jakarta.persistence.Table

/**
 * Elements carry tags by name. accessControl marks the tags whose read and write rights
 * CheckRightPort's access-tag checks read.
 */
@Entity
@Table(name = "TAG")
class TagEntity(
    @Column(nullable = false, unique = true, length = 200)
    var name: String,
    @Column(nullable = false)
    var accessControl: Boolean,
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    var id: Int? = null,
)
