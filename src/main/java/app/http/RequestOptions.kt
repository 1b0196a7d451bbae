/*
 * Mutable request settings; parameters and headers keep their insertion order.
 */
package app.http

class RequestOptions(val method: HttpMethod) {
  val parameters = LinkedHashMap<String, Any>()
  val headers = LinkedHashMap<String, String>()
}
