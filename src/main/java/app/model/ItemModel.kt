package app.model

/**
 * A payload that carries the item passed to [ModelCallbackHost.onItemClick].
 */
interface ItemModel {
    val item: Any?
}
