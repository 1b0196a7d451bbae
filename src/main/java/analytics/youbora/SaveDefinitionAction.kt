/*
 * Stores each received definition under the key AnalyticsDefinitionLoader reads, committing
 * synchronously with commit().
 */
package analytics.youbora

internal class SaveDefinitionAction(val owner: AnalyticsDefinitionLoader) : (String) -> Unit {
  override fun invoke(definition: String) {
    owner.preferences.edit()
      .putString("analytics_definition_key", definition)
      .commit()
  }
}
