package user

import app.user.UserRepository

/** Where callers get the user service ([UserRepository]: login state, user id, token). */
object UserComponents {

    @JvmStatic
    val userRepository: UserRepository
        get() = UserRepository.instance
}
