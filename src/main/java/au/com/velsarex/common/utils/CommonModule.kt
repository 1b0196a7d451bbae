package au.com.velsarex.common.utils

/** AppComponentImpl's common module: the auth config, auth context, token store and session manager factories take it; it holds no state. */
class CommonModule
