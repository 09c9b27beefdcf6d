package photo

/**
 * The sample prompts of AI photo's "随机描述" (random prompt) button, written in the form the
 * prompt field suggests: subject + background/setting + style. The button picks one of the
 * first ten.
 */
object PhotoTexts {
    val texts: List<String> = listOf(
        "一只橘猫趴在窗台上晒太阳，窗外是下雪的小镇，温暖治愈的插画风格",
        "一个穿汉服的女孩站在桃花林中，花瓣随风飘落，国风工笔画",
        "未来城市的夜景，霓虹灯倒映在雨后的街道上，赛博朋克风格",
        "宇航员在月球上放风筝，远处是蓝色的地球，超现实主义",
        "清晨的江南水乡，小船划过石桥，薄雾笼罩，水墨画风格",
        "一座漂浮在云端的城堡，瀑布从边缘流下，奇幻动漫风格",
        "森林里的小木屋，屋顶长满青苔，萤火虫在夜色中飞舞，童话绘本风格",
        "一只柴犬戴着墨镜在海边冲浪，阳光明媚，3D卡通风格",
        "雪山下的湖泊，湖面倒映着星空和银河，写实摄影风格",
        "复古咖啡馆里，一位老人在窗边看报纸，午后阳光，油画风格",
    )
}
