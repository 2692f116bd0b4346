package di

import android.app.Application

/** The application's base: it builds the app's object graph before the app starts. */
abstract class BaseApplication : Application()
