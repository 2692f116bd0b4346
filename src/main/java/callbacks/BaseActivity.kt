package callbacks

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import insets.InsetsObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The base of the app's screens: a coroutine scope and subscriptions that end with the screen, and
 * a window drawn edge to edge whose system-bar insets each screen keeps its own views clear of,
 * through [eventObservable] or the [applyWindowInsets] helpers.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private val disposables = CompositeDisposable()
    private val insetsObserver = InsetsObserver()
    private val lifecycleSubject = PublishSubject.create<Lifecycle.Event>()
    private val viewCache = HashMap<Int, View>()

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event -> lifecycleSubject.onNext(event) })
    }

    /** The window's system-bar insets: the latest at once, when the window has had them, then each change. */
    fun eventObservable(): Observable<InsetsObserver.Margins> = insetsObserver.margins

    /** This screen's lifecycle events from now on. */
    fun lifecycleEvents(): Observable<Lifecycle.Event> = lifecycleSubject.hide()

    /** Disposed of when the screen is destroyed. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Keeps [top] clear of the status bar and [bottom] of the navigation bar: each view's padding
     * on that side becomes its padding at this call plus the inset, whenever the insets change.
     */
    fun applyWindowInsets(top: Array<out View>, bottom: Array<out View>) {
        val tops = top.map { it to it.paddingTop }
        val bottoms = bottom.map { it to it.paddingBottom }
        addDisposable(eventObservable().subscribe { margins ->
            tops.forEach { (v, pad) -> v.setPadding(v.paddingLeft, pad + margins.top, v.paddingRight, v.paddingBottom) }
            bottoms.forEach { (v, pad) -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, pad + margins.bottom) }
        })
    }

    fun applyWindowInsets(top: View, bottom: View) = applyWindowInsets(arrayOf(top), arrayOf(bottom))

    /** The usual screen: its toolbar (id "toolbar") below the status bar, the content above the navigation bar; without a toolbar the content takes both. */
    fun applyWindowInsets() {
        val content = findViewById<View>(android.R.id.content)
        applyWindowInsets(findViewById<View>(com.app.tgtg.R.id.toolbar) ?: content, content)
    }

    /** findViewById, remembered per id until the content view changes. */
    fun findCachedViewById(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onContentChanged() {
        super.onContentChanged()
        viewCache.clear()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // After the screen's onCreate, so its window features and content come first.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, insetsObserver)
    }

    override fun onDestroy() {
        disposables.clear()
        cancel()
        super.onDestroy()
    }
}
