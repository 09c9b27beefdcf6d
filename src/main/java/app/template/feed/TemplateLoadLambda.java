package app.template.feed;

import F3.s_2;
import L3.i;
import S3.n;
import l5.B_2;
import l5.z_2;

import androidx.lifecycle.ViewModelKt;

import com.brirarix.picture.core.page.feed.TemplateViewModel;

/**
 * Body of the screen's LaunchedEffect, which starts a template load for the screen's page index.
 */
public final class TemplateLoadLambda extends i implements n {
    public final TemplateListScreen screen;
    public final TemplateViewModel viewModel;

    public TemplateLoadLambda(TemplateViewModel templateViewModel, TemplateListScreen templateListScreen, J3.d continuation) {
        super(2, continuation);
        this.viewModel = templateViewModel;
        this.screen = templateListScreen;
    }

    @Override
    public final J3.d create(Object obj, J3.d continuation) {
        return new TemplateLoadLambda(this.viewModel, this.screen, continuation);
    }

    @Override // S3.n
    public final Object invoke(Object obj, Object obj2) {
        TemplateLoadLambda lambda = (TemplateLoadLambda) create((z_2) obj, (J3.d) obj2);
        s_2 unit = s_2.a;
        // It runs on a fresh copy made by create, the result is ignored, and Unit is always
        // returned.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B0.d.o(obj);
        // The page index is read when the effect runs, not when this lambda was created.
        int pageIndex = this.screen.config.pageIndex;
        TemplateViewModel templateViewModel = this.viewModel;
        B_2.w(ViewModelKt.getViewModelScope(templateViewModel), null, null, new LoadTemplatesContinuation(pageIndex, templateViewModel, null), 3);
        return s_2.a;
    }
}
