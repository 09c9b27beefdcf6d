package app.guide

/** The guide's pages, in the order GuideViewModel walks them. */
enum class GuideState {
    IntroduceFirstState,
    IntroduceGenderState,
    TalkWithVideoState,
    ChooseAiFunctionState,
    TalkWithAIState,
    StartState,
    FinishIntroduce,
    Final,
}

/** Gender tiles of the gender/age page. */
enum class Gender(val label: String) {
    MALE("男"),
    FEMALE("女"),
}

/** Age tiles of the gender/age page, shown two to a row. */
enum class Age(val label: String) {
    UNDER_18("18岁以下"),
    FROM_18_TO_30("18-30岁"),
    FROM_30_TO_45("30-45岁"),
    OVER_45("45岁以上"),
}

/** Topics of the question page; any number can be ticked. */
enum class Question(val label: String) {
    HEALTH("健康咨询"),
    ENTERTAINMENT("娱乐八卦"),
    FILM("电影电视剧"),
    GAME("游戏攻略"),
    MAKEUP("美妆护肤"),
    WRITING("写作文案"),
}
