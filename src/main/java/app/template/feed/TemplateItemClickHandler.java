/*
 * Click callback for one template list. Given a position, it takes that TemplateItem from the list
 * and passes it to TaskDispatch.dispatchTemplate, together with the session and the screen's
 * source and TaskType. The kind value selects between two branches that do the same thing.
 */
package app.template.feed;

import app.navigation.ChatSession;
import app.task.TaskLauncher;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.brirarix.picture.core.data.template.TemplateItem;

import java.util.List;

public final class TemplateItemClickHandler implements Function1 {
    public final int kind;
    public final ChatSession context;
    /**
     * Read at click time, so the index must be valid for this list; an out-of-range index throws
     * from get.
     */
    public final List templates;
    public final TemplateListScreen screen;

    public TemplateItemClickHandler(ChatSession context, List templates, TemplateListScreen screen, int kind) {
        this.kind = kind;
        this.context = context;
        this.templates = templates;
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexArg) {
        int index = (Integer) indexArg;
        switch (this.kind) {
            case 0:
                TemplateItem templateItem = (TemplateItem) this.templates.get(index);
                String source = this.screen.source;
                app.task.TaskDispatch.dispatchTemplate(TaskLauncher.INSTANCE, this.context, templateItem, source, this.screen.config);
                return Unit.INSTANCE;
            default:
                TemplateItem templateItem2 = (TemplateItem) this.templates.get(index);
                String source2 = this.screen.source;
                app.task.TaskDispatch.dispatchTemplate(TaskLauncher.INSTANCE, this.context, templateItem2, source2, this.screen.config);
                return Unit.INSTANCE;
        }
    }
}
