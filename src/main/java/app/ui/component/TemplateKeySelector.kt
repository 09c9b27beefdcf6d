/*
 * Keys grid items by their id and ignores the index.
 */
package app.ui.component

import com.brirarix.picture.core.data.template.TemplateItem

class TemplateKeySelector : (Int, TemplateItem) -> Any {
    override fun invoke(index: Int, item: TemplateItem) = item.id
}
