package com.brirarix.picture.core.page.guide

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.guide.Age
import app.guide.Gender
import app.guide.GuideState
import app.guide.Question
import app.storage.ConfigKey
import app.storage.MmkvStore
import kotlinx.coroutines.delay

/**
 * Walks the first-run guide: hello, gender/age, ask video, questions, ask AI, AI start, the
 * introduction and the final progress page. finishGuide clears "first_guide" so the app starts on
 * the home screen from then on.
 */
class GuideViewModel : ViewModel() {
    val state = mutableStateOf(GuideState.IntroduceFirstState)
    val selectedGender = mutableStateOf<Gender?>(null)
    val selectedAge = mutableStateOf<Age?>(null)
    val selectedQuestions = mutableStateListOf<Question>()
    /** Progress of the AI start page's scan bar, 0 to 100. */
    val startProgress = mutableIntStateOf(0)

    /** The code of the last answer given on a question page (see app.guide.GuideChoiceAction). */
    val selectedAnswer = mutableStateOf<Int?>(null)

    /** Takes the selected answer and moves on to the next page. */
    fun submit() {
        goNext()
    }

    fun goNext() {
        val states = GuideState.entries
        if (state.value.ordinal < states.size - 1) state.value = states[state.value.ordinal + 1]
    }

    fun goBack() {
        if (state.value.ordinal > 0) state.value = GuideState.entries[state.value.ordinal - 1]
    }

    fun selectGender(gender: Gender) {
        selectedGender.value = gender
        // Analytics read it as an int, -1 when unset.
        MmkvStore.mmkv.putInt(ConfigKey.KEY_GENDER.key, gender.ordinal)
    }

    fun selectAge(age: Age) {
        selectedAge.value = age
        // Analytics read it as an int, 0 when unset, so the buckets count from 1.
        MmkvStore.mmkv.putInt(ConfigKey.KEY_AGE.key, age.ordinal + 1)
    }

    fun toggleQuestion(question: Question) {
        if (!selectedQuestions.remove(question)) selectedQuestions.add(question)
    }

    /** The hello page reads for a while, then moves on by itself. */
    suspend fun onHelloInit() {
        delay(3000)
        if (state.value == GuideState.IntroduceFirstState) goNext()
    }

    /** The introduction fills the scan bar in about 3 s, then moves on by itself. */
    suspend fun onAiInit() {
        startProgress.intValue = 0
        while (startProgress.intValue < 100) {
            delay(30)
            startProgress.intValue += 1
        }
        if (state.value == GuideState.FinishIntroduce) goNext()
    }

    fun finishGuide() {
        MmkvStore.mmkv.putBoolean("first_guide", false)
    }
}
