/*
 * Names five page kinds, with detail pages split by whether a nav menu is shown.
 */
package app.ui.content

enum class PageType {
    LANDING,
    DETAIL_WITH_NAV_MENU,
    DETAIL_NO_NAV_MENU,
    SEARCH,
    MY_PRODUCT
}
