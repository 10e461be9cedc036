package com.v6.data.response

/** The user's content preferences: regions, content types and filter categories, each with its selection. */
class PreferRes(val data: Data) {
    class Data(val regions: List<Regions>, val contentTypes: List<ContentFilters>, val filters: List<Filters>) {
        open class ContentFilters {
            var id: String? = null
            var name: String? = null
            var isSelected = false
        }

        class Regions : ContentFilters() {
            var promoImage: String? = null
        }

        class Filters(val categoryName: String, val items: List<ContentFilters>)
    }
}
