package member

/** Membership by the VIP info's status: 1 is a paying member, anything else none. */
enum class MemberLevel(val value: Int) {
    NO(0),
    VIP(1),
}
