package com.syrino.android.features.feed.components.articles

import com.syrino.android.app.callbacks.MNAction

/**
 * An article card; its action runs once the article's web view has loaded.
 */
class ArticleComposite(val model: Model)
{
    class Model(val onWebViewWindowLoaded: MNAction?)
}
