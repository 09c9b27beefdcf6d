package com.brirarix.picture.core.home.tab.discover

import app.discover.PeigeType
import app.discover.rememberDiscoverLoadEffect
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendStub

/** The Discover pages load from the stand-in server: items, their tags, and an empty page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverViewModelTest {

    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server

    @Test
    fun eachPageLoadsItsTemplatesAndTags() = runBlocking {
        val vm = DiscoverViewModel()
        rememberDiscoverLoadEffect(PeigeType.RECOMMEND, vm)
        assertEquals(listOf("海边日落", "城市夜景", "萌宠奔跑"), vm.recommendItems.value?.map { it.name })
        // "全部" first, then each tag once, in the order the items bring them.
        assertEquals(listOf("全部", "风景", "治愈", "萌宠"), vm.recommendTemplates.toList())
        assertEquals(null, vm.featuredItems.value)

        rememberDiscoverLoadEffect(PeigeType.FEATURED, vm)
        assertEquals(listOf("古风少女", "赛博朋克"), vm.featuredItems.value?.map { it.name })

        // An empty page is an empty list (the retry view), not null (the spinner).
        rememberDiscoverLoadEffect(PeigeType.NEWEST, vm)
        assertEquals(emptyList<Any>(), vm.newestItems.value)
    }

    @Test
    fun aFailedLoadLeavesAnEmptyListToRetry() = runBlocking {
        val vm = DiscoverViewModel()
        server.stop()
        vm.loadRecommend()
        assertEquals(emptyList<Any>(), vm.recommendItems.value)
        standIn.server = BackendStub.start(0)
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
        vm.loadRecommend()
        assertEquals(3, vm.recommendItems.value?.size)
    }
}
