/*
 * Carries no data and serves only as the request passed to GetSnapshotHistoryPort.
 */
package io.oblevik.studio.app.snapshot.out.port

class GetSnapshotHistoryEvent
