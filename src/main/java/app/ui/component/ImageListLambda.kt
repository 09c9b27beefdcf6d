package app.ui.component

import com.brirarix.picture.core.data.template.TemplateItem

/** The grid's item key: the template's id. */
internal val ImageListLambda: (Int, TemplateItem) -> Any = { _, item -> item.id }
