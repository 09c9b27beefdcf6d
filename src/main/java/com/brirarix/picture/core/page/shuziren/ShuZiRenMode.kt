package com.brirarix.picture.core.page.shuziren

/** The tabs of the digital-human page: 口播 (a talking video) and 图片说话 (a talking photo). */
enum class ShuZiRenMode(val title: String) {
    KOUBO("口播"),
    BRIRIVEL("图片说话"),
}
