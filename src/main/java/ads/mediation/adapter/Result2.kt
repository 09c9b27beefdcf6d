package ads.mediation.adapter

/** The outcome of a block run by [ResultCallable]: [Success] with its value or [Failure] with its throwable. */
abstract class Result2
