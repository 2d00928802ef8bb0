/*
 * Maps an integer key to a default object that is built each time the function is invoked. The
 * theme keys 3 to 7 and 9 throw in debug builds and otherwise fall back to default theme objects.
 * The other keys create or fetch app-wide objects such as shared preferences, an Intercom client,
 * a Room database, a factory, a stored UUID or a hashtag adapter. Key 15 only runs side effects.
 * The class keeps no state besides key, so every call repeats the work for its key.
 */
package app.dialogs.lambdas

import android.content.Context
import androidx.room.Room
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.Config
import com.syrino.android.app.theme.LightColorTheme
import com.syrino.android.app.theme.MNElevation
import com.syrino.android.app.theme.MNRadii
import com.syrino.android.app.theme.MNShapes
import com.syrino.android.app.theme.MNSpaces
import com.syrino.android.app.theme.MNTypography
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.ThemeData
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragmentModel
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.features.hashtags.service.HashtagsServiceImpl
import com.syrino.android.features.hashtags.usecases.GetHashtagsUseCaseImpl
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.storage.DBPresenter
import com.syrino.android.presenters.storage.MNDatabase
import com.syrino.android.presenters.utils.Log
import com.syrino.android.ui.dialogs.LoadingDialog
import io.intercom.android.sdk.Intercom
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import theme.ThemeState

/**
 * Returns a fallback value chosen by key, typed Any?, so callers must cast to what that
 * key yields. Unlisted keys, such as 11, return Unit.
 */
class DefaultProviderFunction(
    private val key: Int
) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (key) {
            // A missing theme value fails fast in debug builds, while release builds get a light
            // color theme built from a default ThemeData.
            3 -> {
                if (Config.isDebug()) {
                    throw IllegalStateException("No MNColors provided! Make sure to wrap your content in a MNTheme.")
                }
                LightColorTheme(ThemeData())
            }
            4 -> {
                if (Config.isDebug()) {
                    throw IllegalStateException("No MNElevation provided! Make sure to wrap your content in a MNTheme.")
                }
                MNElevation()
            }
            5 -> {
                if (Config.isDebug()) {
                    throw IllegalStateException("No MNRadii provided! Make sure to wrap your content in a MNTheme.")
                }
                MNRadii()
            }
            6 -> {
                if (Config.isDebug()) {
                    throw IllegalStateException("No MNShapes provided! Make sure to wrap your content in a MNTheme.")
                }
                MNShapes()
            }
            7 -> {
                if (Config.isDebug()) {
                    throw IllegalStateException("No MNSpaces provided! Make sure to wrap your content in a MNTheme.")
                }
                MNSpaces()
            }
            // Unlike the other theme keys, key 8 never throws and returns a ThemeState built from
            // false and a default ThemeData.
            8 -> ThemeState(false, ThemeData())
            9 -> {
                if (Config.isDebug()) {
                    throw IllegalStateException("No MNTypography provided! Make sure to wrap your content in a MNTheme.")
                }
                MNTypography()
            }
            // The package name serves as the preferences file name in private mode, so every call
            // opens the same file.
            10 -> MBApplication.getContext().getSharedPreferences(
                MBApplication.getContext().packageName,
                Context.MODE_PRIVATE
            )
            // Intercom is initialized before the client is requested, and that initialization runs
            // again on every invocation of this key.
            14 -> {
                MBApplication.initializeIntercom()
                Intercom.client()
            }
            // Reports the failure to the server, opens the report-problem link and then closes the
            // loading dialog, returning Unit explicitly so callers get no value.
            15 -> {
                Log.toServer(Log.Label.UNEXPECTED_FAULT, "Failed to register user with Intercom")
                UrlUtil.handleUrl(AppConfig.getReportProblemLink())
                LoadingDialog.close()
                Unit
            }
            16 -> {
                // The builder opens the file mn_database and registers every migration in
                // DBPresenter.migrations for version upgrades.
                val database = Room.databaseBuilder(
                    MBApplication.getContext(),
                    MNDatabase::class.java,
                    "mn_database"
                )
                    .addMigrations(*DBPresenter.migrations)
                    .build()
                // Reads the stored log count off the main thread once the database is opened
                database.logcatDao().getLogCount()
                    .subscribeOn(Schedulers.io())
                    .subscribe { _ -> }
                // The database is returned at once, while the log-count read runs on the io
                // scheduler and its result is ignored.
                database
            }
            17 -> GlobalCreationFragmentModel.Factory()
            18 -> {
                // Passing an empty default makes a missing preference blank, which leads to a new
                // id being generated.
                val value = SharedPrefUtil.getString("pref_uuid", "")
                // A stored id is returned as it is; a blank one is replaced by a random UUID that
                // is saved under pref_uuid before it is returned. For example, the first call
                // stores and returns a new UUID, and the second call reads the same value back.
                value.ifBlank {
                    UUID.randomUUID().toString().apply {
                        SharedPrefUtil.putString("pref_uuid", this)
                    }
                }
            }
            // Each call builds a new adapter on a new use case and a new service.
            22 -> HashtagAdapter(GetHashtagsUseCaseImpl(HashtagsServiceImpl()))
            else -> Unit
        }
    }
}
