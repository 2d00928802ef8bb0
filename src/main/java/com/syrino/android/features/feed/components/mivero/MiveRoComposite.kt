package com.syrino.android.features.feed.components.mivero

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.mivero.callbacks.MiveRoClickFunction
import app.mivero.callbacks.MiveRoImageConsumer
import coil.load
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.models.MiveRoCard
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel

/**
 * A live room's card in a feed: its picture and title. A tap on the card or the title opens the
 * room's post; a tap on the picture shows it large.
 */
class MiveRoComposite(context: Context, val card: MiveRoCard)
{
    private val cardModel = ContainerModel()
    private val imageModel = ContainerModel()
    private val titleModel = LegacyTextModel(card.post.title)

    // The card frame (ContainerComponent) holds the picture and the title (LegacyTextComponent).
    private val frame = ContainerComponent(context, cardModel)
    private val title = LegacyTextComponent(context, titleModel)

    val rootView: View = frame.rootView.apply {
        setPadding(0, 16, 0, 16)
        setOnClickListener { MiveRoClickFunction(this@MiveRoComposite, 0).invoke(cardModel) }
    }

    init
    {
        if (card.largeScaleImageUrl.isNotBlank())
        {
            frame.binding.containerChildren.addView(ImageView(context).apply {
                contentDescription = card.post.title
                minimumHeight = 120
                load(card.largeScaleImageUrl)
                setOnClickListener { MiveRoImageConsumer(card, 0).accept(imageModel) }
            })
        }
        frame.addChild(title)
        title.binding.bodyText.setOnClickListener { MiveRoClickFunction(this@MiveRoComposite, 1).invoke(titleModel) }
    }

    // Opens the live room's post.
    fun onCardClicked()
    {
        ContentController.selectPostId(card.id)
                .withErrorHandler(MNConsumer { ToastUtil.showError(it) })
                .go()
    }
}
