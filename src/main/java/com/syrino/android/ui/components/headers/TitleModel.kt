package com.syrino.android.ui.components.headers

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.syrino.android.R
import app.navigation.BackNavigationConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.moveToBeginning
import com.syrino.android.extensions.moveToEnd
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.BaseGutterModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.fragments.MBFragment
import timber.log.Timber

/**
 * A model class which can be easily instantiated and passed in parent fragments and views to
 * configure their top gutter.
 */
class TitleModel : BaseComponentModel<TitleModel>()
{
    /**
     * Each region maps item id to item, and insertion order is the display order. Adding an item
     * whose id is already present replaces it in place, so only one item per id can exist in a
     * region.
     */
    private val leftItems: LinkedHashMap<String, BaseGutterModel<*>> = LinkedHashMap()
    private val centerItems: LinkedHashMap<String, BaseGutterModel<*>> = LinkedHashMap()
    private val rightItems: LinkedHashMap<String, BaseGutterModel<*>> = LinkedHashMap()
    /**
     * The default style is picked from the dark or light mode at construction time, and
     * setColorStyle or setCustomStyle overrides it.
     */
    private var colorStyle: TitleColorStyle = ifDarkLight(TitleColorStyle.DEFAULT_DARK,
                                                          TitleColorStyle.DEFAULT)

    /**
     * This stays a placeholder until setCustomStyle supplies a color.
     */
    private var customBackgroundColor: MNColor = MNColor.placeholder
    private var hasBottomDivider = true
    /**
     * EMPTY means no custom divider color is set. clearCustomBottomDividerColor restores this
     * value.
     */
    private var customBottomDividerColor: MNColor = MNColor.EMPTY
    private var cornerStyle: Int = 0

    companion object
    {
        private const val ID_PRIMARY_LEFT = "ID:Primary_Left_Action"
        private const val ID_SECONDARY_LEFT = "ID:Secondary_Left_Action"
        private const val ID_PRIMARY_RIGHT = "ID:Primary_Right_Action"
        private const val ID_SECONDARY_RIGHT = "ID:`Secondary_Right_Action`"
        private const val ID_TERTIARY_RIGHT = "ID:Tertiary_Right_Action"
        // All title setters use this one id, so avatar, badge, person and text titles replace each
        // other and the center holds at most one title.
        private const val ID_TITLE = "ID:Title"

        @JvmStatic
        fun createFor(fragment: MBFragment): TitleModel = TitleModel().configureFor(fragment)
    }

    /**
     * Adds the [item] specified to the center region of the gutter
     */
    fun addCenterItem(item: BaseGutterModel<*>): TitleModel
    {
        centerItems[item.getId()] = item
        return this
    }

    /**
     * Adds the [item] specified to the left region of the gutter
     */
    fun addLeftItem(item: BaseGutterModel<*>): TitleModel
    {
        leftItems[item.getId()] = item
        return this
    }

    /**
     * Adds the [item] specified to the right region of the gutter
     */
    fun addRightItem(item: BaseGutterModel<*>): TitleModel
    {
        rightItems[item.getId()] = item
        return this
    }

    /**
     * Clears out all gutter items, returning the model to its initial state
     */
    fun clear(): TitleModel
    {
        // Each clear call returns this, which lets the three region clears be chained.
        return clearLeft().clearCenter().clearRight()
    }

    /**
     * Clears any center gutter items currently on the model
     */
    fun clearCenter(): TitleModel
    {
        centerItems.clear()
        return this
    }

    /**
     * Clears the custom bottom divider color for the gutter, resetting the divider back to default.
     */
    fun clearCustomBottomDividerColor()
    {
        customBottomDividerColor = MNColor.EMPTY
    }

    /**
     * Clears any left gutter items currently on the model
     */
    fun clearLeft(): TitleModel
    {
        leftItems.clear()
        return this
    }

    /**
     * Clears the primary right gutter item on the gutter
     */
    fun clearPrimaryRight(): TitleModel
    {
        // A missing id is ignored, and secondary and tertiary right items are kept.
        rightItems.remove(ID_PRIMARY_RIGHT)
        return this
    }

    /**
     * Clears any right gutter items currently on the model
     */
    fun clearRight(): TitleModel
    {
        rightItems.clear()
        return this
    }

    /**
     * Clears the center title view from the gutter
     */
    fun clearTitle(): TitleModel
    {
        return removeCenterItem(ID_TITLE)
    }

    /**
     * Initializes the model with the gutter configuration as provided by the [fragment]. NOTE: When true,
     * the [clear] flag will remove any current configurations for the model.
     */
    @JvmOverloads
    fun configureFor(fragment: MBFragment, clear: Boolean = true): TitleModel
    {
        // Clearing affects only the three item regions. Color style, custom colors, divider and
        // corner style are kept. With clear false, existing items stay, but primary left is still
        // replaced.
        if (clear) clear()

        // Primary left is always set here, either to the drawer icon or to back or dismiss.
        return setPrimaryLeftDefault(fragment)
    }

    /**
     * Fetches a gutter item from the center region of the gutter with the given [id] if it exists.
     */
    fun getCenterItem(id: String): BaseGutterModel<*>?
    {
        return centerItems[id]
    }

    /**
     * Retrieves all the various gutter items from the center region of the gutter
     */
    fun getCenterItems(): List<BaseGutterModel<*>> = centerItems.values.toList()

    /**
     * Returns how many center region gutter items are currently on the gutter
     */
    fun getCenterItemsCount(): Int = getCenterItems().size

    /**
     * Returns the color style of the gutter. Examples of color configurations include the background
     * fill, text color, etc.
     */
    fun getColorStyle(): TitleColorStyle
    {
        return colorStyle
    }

    /**
     * Returns the corner shape style type of the curvature of the gutter
     */
    fun getCornerStyle(): Int
    {
        return cornerStyle
    }

    /**
     * The custom fill color for the gutter, if there is one
     */
    fun getCustomBackgroundColor(): MNColor
    {
        return customBackgroundColor
    }

    fun getCustomBottomDividerColor(): MNColor
    {
        return customBottomDividerColor
    }

    /**
     * Whether the gutter has a bottom divider
     */
    fun getHasBottomDivider(): Boolean
    {
        return hasBottomDivider
    }

    /**
     * Fetches a gutter item from the left region of the gutter with the given [id] if it exists.
     */
    fun getLeftItem(id: String): BaseGutterModel<*>?
    {
        return leftItems[id]
    }

    /**
     * Retrieves all the various gutter items from the left region of the gutter
     */
    fun getLeftItems(): List<BaseGutterModel<*>> = leftItems.values.toList()

    /**
     * Returns how many left region gutter items are currently on the gutter
     */
    fun getLeftItemsCount(): Int = leftItems.size

    /**
     * Retrieves the primary left gutter item as an IconGutterModel from the gutter, if it exists
     */
    fun getPrimaryLeftAsIcon(): IconGutterModel?
    {
        // This returns null both when there is no primary left item and when the item is not an
        // icon.
        return getLeftItem(ID_PRIMARY_LEFT) as? IconGutterModel?
    }

    /**
     * Fetches a gutter item from the right region of the gutter with the given [id] if it exists.
     */
    fun getRightItem(id: String): BaseGutterModel<*>?
    {
        return rightItems[id]
    }

    /**
     * Retrieves all the various gutter items from the right region of the gutter
     */
    fun getRightItems(): List<BaseGutterModel<*>> = rightItems.values.toList()

    /**
     * Returns how many right region gutter items are currently on the gutter
     */
    fun getRightItemsCount(): Int = rightItems.size

    /**
     * Returns if the gutter has the provided [itemId] in its center region
     */
    fun hasCenterItem(itemId: String): Boolean
    {
        return centerItems.containsKey(itemId)
    }

    /**
     * Returns if the gutter has the provided [itemId] in its left region
     */
    fun hasLeftItem(itemId: String): Boolean
    {
        return leftItems.containsKey(itemId)
    }

    /**
     * Checks if the primary left gutter item has the Nav Drawer icon button set
     */
    fun hasPrimaryLeftDrawer(): Boolean
    {
        // The drawer is detected by comparing the icon resource. Any other item type, or no
        // primary left item, gives false.
        val icon = getLeftItem(ID_PRIMARY_LEFT) as? IconGutterModel?
        return icon?.iconResId == R.drawable.icon_nav_drawer_hamburger
    }

    /**
     * Returns if the gutter has the provided [itemId] in its right region
     */
    fun hasRightItem(itemId: String): Boolean
    {
        return rightItems.containsKey(itemId)
    }

    /**
     * Removes a gutter item from the center region of the gutter with the given [id] if it exists.
     */
    fun removeCenterItem(id: String): TitleModel
    {
        centerItems.remove(id)
        return this
    }

    /**
     * Removes a gutter item from the left region of the gutter with the given [id] if it exists.
     */
    fun removeLeftItem(id: String): TitleModel
    {
        leftItems.remove(id)
        return this
    }

    /**
     * Removes a gutter item from the primary left region of the gutter, if it exists.
     */
    fun removePrimaryLeftItem(): TitleModel
    {
        return removeLeftItem(ID_PRIMARY_LEFT)
    }

    /**
     * Removes a gutter item from the primary right region of the gutter, if it exists.
     */
    fun removePrimaryRightItem(): TitleModel
    {
        return removeRightItem(ID_PRIMARY_RIGHT)
    }

    /**
     * Removes a gutter item from the right region of the gutter with the given [id] if it exists.
     */
    fun removeRightItem(id: String): TitleModel
    {
        rightItems.remove(id)
        return this
    }

    /**
     * Removes a gutter item from the left side of the gutter, if it exists.
     */
    fun removeSecondaryLeftItem(): TitleModel
    {
        return removeLeftItem(ID_SECONDARY_LEFT)
    }

    /**
     * Removes a gutter item from the right side of the gutter, if it exists.
     */
    fun removeSecondaryRightItem(): TitleModel
    {
        return removeRightItem(ID_SECONDARY_RIGHT)
    }

    /**
     * Removes a gutter item from the tertiary region of the gutter, if it exists.
     */
    fun removeTertiaryRightItem(): TitleModel
    {
        return removeRightItem(ID_TERTIARY_RIGHT)
    }

    /**
     * Sets an avatar and title view combo as the gutter's center item. Use [onClick] to link an action to the
     * avatar item.
     */
    @JvmOverloads
    fun setAvatarTitle(avatarUrl: String,
                       @StringRes titleId: Int,
                       @DrawableRes icon: Int? = null,
                       onClick: MNConsumer<AvatarGutterModel> = MNConsumer { })
        : TitleModel
    {
        return setAvatarTitle(avatarUrl, MNString.fromStringRes(titleId), icon, onClick)
    }

    /**
     * Sets an avatar and title view combo as the gutter's center item. Use [onClick] to link an action to the
     * avatar item.
     */
    @JvmOverloads
    fun setAvatarTitle(avatarUrl: String,
                       text: MNString,
                       @DrawableRes icon: Int? = null,
                       onClick: MNConsumer<AvatarGutterModel> = MNConsumer { })
        : TitleModel
    {
        // The avatar title takes the shared title id, so it replaces any existing title.
        return addCenterItem(AvatarGutterModel().apply{
            setId(ID_TITLE)
            setTitle(text)
            setIconImage(icon)
            setAvatar(avatarUrl)
            setOnClickHandler(onClick)
        })
    }

    /**
     * Sets an avatar and title view combo as the gutter's center item. Use [onClick] to link an action to the
     * avatar item.
     */
    @JvmOverloads
    fun setAvatarTitle(avatarUrl: String,
                       text: String,
                       @DrawableRes icon: Int? = null,
                       onClick: MNConsumer<AvatarGutterModel> = MNConsumer { })
        : TitleModel
    {
        return setAvatarTitle(avatarUrl, MNString.fromString(text), icon, onClick)
    }

    @JvmOverloads
    fun setBadgeTitle(
            badge: BadgeModel,
            onBadgeClick: MNConsumer<BadgeModel> = MNConsumer { },
    ): TitleModel {
        // A single badge is wrapped in a one-item list and uses the list overload, so both
        // overloads produce the same kind of title item.
        return setBadgeTitle(listOf(badge), onBadgeClick)
    }

    @JvmOverloads
    fun setBadgeTitle(
            badges: List<BadgeModel>,
            onBadgeClick: MNConsumer<BadgeModel> = MNConsumer { },
    ): TitleModel {
        return addCenterItem(
                BadgeGutterModel()
                        .setId(ID_TITLE)
                        .setBadges(badges)
                        .setOnBadgeClickListener(onBadgeClick)
        )
    }

    /**
     * Sets the color style for the gutter. The background
     * fill, text color, etc. will be determined according to this style.
     */
    fun setColorStyle(style: TitleColorStyle): TitleModel
    {
        colorStyle = style
        return this
    }

    // The bar takes the space's colour, with light text; a space without one leaves it as it is.
    fun setThemeContext(space: OwnableSpace): TitleModel
    {
        space.theme.buttonColor.takeIf { it.isNotBlank() }?.let { setCustomStyle(MNColor(Color.parseColor(it)), false) }
        return this
    }

    fun setCornerStyle(style: Int): TitleModel
    {
        this.cornerStyle = style
        return this
    }

    /**
     * Sets a custom color for the bottom divider of the gutter.
     */
    fun setCustomBottomDividerColor(color: MNColor)
    {
        this.customBottomDividerColor = color
    }

    /**
     * Sets a custom [color] style for the gutter. The [isLight] boolean corresponds to whether
     * the provided [color] is light colored, and will ensure that all gutter item text color is either
     * dark or light respectively.
     */
    fun setCustomStyle(color: MNColor, isLight: Boolean): TitleModel
    {
        // isLight describes the background color passed in, and selects the CUSTOM_LIGHT style
        // when true.
        colorStyle = if (isLight) TitleColorStyle.CUSTOM_LIGHT else TitleColorStyle.CUSTOM_DARK

        // Only setCustomStyle sets the background color. setColorStyle leaves a previously set
        // custom color in place.
        customBackgroundColor = color

        return this
    }

    /**
     * Sets the icon count for the given [itemId] on upgraded gutters.
     *
     * If [count] is given as 1 (or more) then a badged indicator will be shown on the icon. When it is
     * 0 (or less) then the indicator is hidden.
     */
    fun setLeftIconIndicator(itemId: String, count: Int): TitleModel
    {
        (getLeftItem(itemId) as? IconGutterModel?)?.setIndicatorCount(count)

        return this
    }

    /**
     * Sets a user avatar with status intro as the gutter's center item. Use [onClick] to link an action to
     * the person item.
     */
    @JvmOverloads
    fun setPersonTitle(person: PersonThinData,
                       trackingMode: Avatar.UpdateTrackingMode,
                       onClick: MNConsumer<PersonGutterModel> = MNConsumer { })
        : TitleModel
    {
        // The person title takes the shared title id, so it replaces any existing title.
        return addCenterItem(PersonGutterModel().apply {
            setId(ID_TITLE)
            setPerson(person)
            setTrackingMode(trackingMode)
            setOnClickHandler(onClick)
        })
    }

    /**
     * Sets the primary left gutter item as a back icon button.
     */
    @JvmOverloads
    fun setPrimaryLeftAsBack(onClick: MNResponder<Boolean, IconGutterModel> = MNResponder { false })
        : TitleModel
    {
        // The responder is asked first; when it doesn't handle the tap, the screen is popped.
        return setPrimaryLeftIcon(R.drawable.icon_back, BackNavigationConsumer(onClick, 0))
    }

    /**
     * Sets the primary left gutter item as a back icon button. NOTE: If it is a popup, has no spares back steps then the 'close' icon is shown.
     */
    @JvmOverloads
    fun setPrimaryLeftAsBackOrDismiss(fragment: MBFragment, onClick: MNResponder<Boolean, IconGutterModel> = MNResponder { false })
        : TitleModel
    {
        // Outside popup navigation the back icon is always used. Inside a popup, the close icon is
        // used only when there is no step to go back to.
        if (fragment.isPopupNavigation())
        {
            if (FullScreenContainerDialog.canNavigateBack(fragment)) setPrimaryLeftAsBack(onClick)
            else setPrimaryLeftAsDismiss(onClick)
        }
        else
        {
            setPrimaryLeftAsBack(onClick)
        }

        return this
    }

    /**
     * Sets the primary left gutter item as a close 'X' icon button.
     */
    @JvmOverloads
    fun setPrimaryLeftAsDismiss(onClick: MNResponder<Boolean, IconGutterModel> = MNResponder { false })
        : TitleModel
    {
        return setPrimaryLeftIcon(R.drawable.icon_grey_close, BackNavigationConsumer(onClick, 1))
    }

    /**
     * Sets the gutter's primary left item to be a drawer menu item, showing the activity indicator
     * when there is any activity.
     */
    fun setPrimaryLeftAsDrawer(): TitleModel
    {
        // The activity indicator reflects IndicatorsRepository at the time of this call. The code
        // here does not refresh it later.
        return setPrimaryLeftIcon(R.drawable.icon_nav_drawer_hamburger, MNConsumer { })
            .apply { getPrimaryLeftAsIcon()?.setIndicatorShown(IndicatorsRepository.hasAnyActivity) }
    }

    /**
     * Sets the gutter's primary left item to be a button with text. An [onClick] is required, for
     * this gutter item to have an action.
     */
    fun setPrimaryLeftButton(text: MNString, onClick: MNConsumer<ButtonGutterModel>): TitleModel
    {
        addLeftItem(
            ButtonGutterModel()
                .setId(ID_PRIMARY_LEFT)
                .setText(text)
                .setStyle(LegacyButtonStyle.FILL_NETWORK)
                .setDefaultLeftMargin()
                .setOnClickHandler(onClick)
        )
        // The move is needed because a replaced entry keeps its old position in the map.
        leftItems.moveToBeginning(ID_PRIMARY_LEFT)
        return this
    }

    /**
     * Sets the gutter's primary left item by asking the [fragment] what it wants primary left to look like.
     */
    fun setPrimaryLeftDefault(fragment: MBFragment): TitleModel
    {
        return when
        {
            fragment.hasDrawerButton() -> setPrimaryLeftAsDrawer()
            else                       -> setPrimaryLeftAsBackOrDismiss(fragment)
        }
    }

    /**
     * Sets the gutter's primary left item to be an icon button with a specified iconRes. An
     * [onClick] is required, for this gutter item to have an action.
     */
    fun setPrimaryLeftIcon(@DrawableRes iconId: Int, onClick: MNConsumer<IconGutterModel>): TitleModel
    {
        // Re-adding an existing id keeps its old position in a LinkedHashMap, so the move on the
        // next line is what keeps primary left first.
        addLeftItem(IconGutterModel()
                        .setId(ID_PRIMARY_LEFT)
                        .setIconRes(iconId)
                        .setOnClickHandler(onClick))
        // Primary left always goes to the front, even if other left items were added earlier.
        leftItems.moveToBeginning(ID_PRIMARY_LEFT)
        return this
    }

    /**
     * Sets the gutter's primary left item to be a text button. NOTE: The [text] will be transformed
     * to uppercase. An [onClick] is required, for this gutter item to have an action.
     */
    fun setPrimaryLeftTextButton(text: MNString, onClick: MNConsumer<TextGutterModel>): TitleModel
    {
        // The text is upper-cased here, so callers pass it in normal case.
        addLeftItem(TextGutterModel()
                        .setId(ID_PRIMARY_LEFT)
                        .setText(text.withUpperCase())
                        .setDefaultLeftMargin()
                        .setOnClickHandler(onClick))
        leftItems.moveToBeginning(ID_PRIMARY_LEFT)
        return this
    }

    /**
     * Sets the gutter's primary left item to be a text button with the given [text] and [onClick] listener. NOTE: The [text] will be transformed to uppercase.
     */
    fun setPrimaryLeftTextButton(text: String, onClick: MNConsumer<TextGutterModel>): TitleModel
    {
        return setPrimaryLeftTextButton(MNString.fromString(text), onClick)
    }

    /**
     * Sets the gutter's primary left item to be a text button with the given [textId] and [onClick] listener. NOTE: The text will be transformed to uppercase.
     */
    fun setPrimaryLeftTextButton(@StringRes textId: Int, onClick: MNConsumer<TextGutterModel>): TitleModel
    {
        return setPrimaryLeftTextButton(MNString.fromStringRes(textId), onClick)
    }

    /**
     * Sets the gutter's primary right item to be a button with text. An
     * [onClick] is required, for this gutter item to have an action.
     */
    fun setPrimaryRightButton(text: MNString, onClick: MNConsumer<ButtonGutterModel>): TitleModel
    {
        addRightItem(ButtonGutterModel()
                             .setId(ID_PRIMARY_RIGHT)
                             .setText(text)
                             .setStyle(LegacyButtonStyle.FILL_NETWORK)
                             .setDefaultRightMargin()
                             .setOnClickHandler(onClick))
        // Primary right is pushed to the end, while secondary and tertiary are pushed to the
        // front. The right region therefore always ends with primary, and the order of the others
        // depends on call order. Setting tertiary then secondary gives [secondary, tertiary,
        // primary], and setting secondary then tertiary gives [tertiary, secondary, primary].
        rightItems.moveToEnd(ID_PRIMARY_RIGHT)
        return this
    }

    /**
     * Sets the gutter's primary right item to be an icon button with a specified iconRes. An
     * [onClick] is required, for this gutter item to have an action.
     */
    fun setPrimaryRightIcon(@DrawableRes iconId: Int, onClick: MNConsumer<IconGutterModel>)
        : TitleModel
    {
        addRightItem(
            IconGutterModel().setId(ID_PRIMARY_RIGHT).setIconRes(iconId).setOnClickHandler(onClick)
        )
        rightItems.moveToEnd(ID_PRIMARY_RIGHT)
        return this
    }

    /**
     * Sets the gutter's primary right item to be a text button. NOTE: The [text] will be transformed
     * to uppercase. An [onClick] is required, for this gutter item to have an action.
     */
    fun setPrimaryRightTextButton(text: MNString, onClick: MNConsumer<TextGutterModel>): TitleModel
    {
        addRightItem(TextGutterModel()
                             .setId(ID_PRIMARY_RIGHT)
                             .setText(text.withUpperCase())
                             .setDefaultRightMargin()
                             .setOnClickHandler(onClick))
        rightItems.moveToEnd(ID_PRIMARY_RIGHT)
        return this
    }

    /**
     * Sets the gutter's primary right item to be a text button with the given [text] and [onClick] listener. NOTE: The [text] will be transformed to uppercase.
     */
    fun setPrimaryRightTextButton(text: String, onClick: MNConsumer<TextGutterModel>): TitleModel
    {
        return setPrimaryRightTextButton(MNString.fromString(text), onClick)
    }

    /**
     * Sets the gutter's primary right item to be a text button with the given [textId] and [onClick] listener. NOTE: The text will be transformed to uppercase.
     */
    fun setPrimaryRightTextButton(textId: Int, onClick: MNConsumer<TextGutterModel>): TitleModel
    {
        return setPrimaryRightTextButton(MNString.fromStringRes(textId), onClick)
    }

    /**
     * Sets the gutter's primary left item to be a button with the given [text] and [onClick] listener.
     */
    fun setPrimaryLeftButton(text: String, onClick: MNConsumer<ButtonGutterModel>): TitleModel
    {
        return setPrimaryLeftButton(MNString.fromString(text), onClick)
    }

    /**
     * Sets the gutter's primary left item to be a button with the given [textId] and [onClick] listener.
     */
    fun setPrimaryLeftButton(@StringRes textId: Int, onClick: MNConsumer<ButtonGutterModel>): TitleModel
    {
        return setPrimaryLeftButton(MNString.fromStringRes(textId), onClick)
    }

    /**
     * Sets the gutter's primary right item to be a button with the given [text] and [onClick] listener.
     */
    fun setPrimaryRightButton(text: String, onClick: MNConsumer<ButtonGutterModel>): TitleModel
    {
        return setPrimaryRightButton(MNString.fromString(text), onClick)
    }

    /**
     * Sets the gutter's primary right item to be a button with the given [textId] and [onClick] listener.
     */
    fun setPrimaryRightButton(@StringRes textId: Int, onClick: MNConsumer<ButtonGutterModel>): TitleModel
    {
        return setPrimaryRightButton(MNString.fromStringRes(textId), onClick)
    }

    /**
     * Sets the icon count for the given [itemId] on upgraded gutters.
     *
     * If [count] is given as 1 (or more) then a badged indicator will be shown on the icon. When it is
     * 0 (or less) then the indicator is hidden.
     */
    fun setRightIconIndicator(itemId: String, count: Int): TitleModel
    {
        (getRightItem(itemId) as? IconGutterModel?)?.setIndicatorCount(count)

        return this
    }

    /**
     * Sets the gutter's secondary right item to be a button to open Search display.
     * An [onClick] is required, for this gutter item to have an action.
     */
    fun setSecondaryRightAsSearch(onClick: MNConsumer<IconGutterModel> = MNConsumer { })
        : TitleModel
    {
        addRightItem(IconGutterModel()
                             .setIconSearch()
                             .setId(ID_SECONDARY_RIGHT)
                             .setOnClickHandler(onClick))
        // Secondary goes to the front, so a later call to setTertiaryRightIcon places tertiary
        // ahead of it.
        rightItems.moveToBeginning(ID_SECONDARY_RIGHT)
        return this
    }

    /**
     * Sets the gutter's secondary right item to be a Badge UI element. An
     * [onClick] is required, for this gutter item to have an action.
     */
    fun setSecondaryRightBadge(badge: BadgeModel,
                               onClick: MNConsumer<BadgeGutterModel> = MNConsumer { })
        : TitleModel
    {
        addRightItem(BadgeGutterModel()
                             .setId(ID_SECONDARY_RIGHT)
                             .setBadge(badge)
                             .setOnClickHandler(onClick))
        rightItems.moveToBeginning(ID_SECONDARY_RIGHT)
        return this
    }

    /**
     * Sets the gutter's secondary right item to be an icon button with a specified iconRes. An
     * [onClick] is required, for this gutter item to have an action.
     */
    fun setSecondaryRightIcon(@DrawableRes iconId: Int,
                              onClick: MNConsumer<IconGutterModel> = MNConsumer { })
        : TitleModel
    {
        addRightItem(IconGutterModel()
                             .setId(ID_SECONDARY_RIGHT)
                             .setIconRes(iconId)
                             .setOnClickHandler(onClick))
        rightItems.moveToBeginning(ID_SECONDARY_RIGHT)
        return this
    }

    /**
     * Sets the gutter's tertiary right item to be an icon button with a specified iconRes. An
     * [onClick] is required, for this gutter item to have an action.
     */
    fun setTertiaryRightIcon(@DrawableRes iconId: Int, onClick: MNConsumer<IconGutterModel> = MNConsumer { })
        : TitleModel
    {
        addRightItem(IconGutterModel()
                             .setId(ID_TERTIARY_RIGHT)
                             .setIconRes(iconId)
                             .setOnClickHandler(onClick))
        // Tertiary goes to the front, so a later secondary setter places secondary ahead of it.
        rightItems.moveToBeginning(ID_TERTIARY_RIGHT)
        return this
    }

    /**
     * Sets the gutter's center item to be a text title.
     */
    @JvmOverloads
    fun setTitle(@StringRes stringId: Int, onClick: MNConsumer<TextGutterModel> = MNConsumer { })
        : TitleModel
    {
        return setTitle(MNString.fromStringRes(stringId), onClick)
    }

    /**
     * Sets the gutter's center item to be a text title.
     */
    @JvmOverloads
    fun setTitle(title: MNString, onClick: MNConsumer<TextGutterModel> = MNConsumer { })
        : TitleModel
    {
        // A plain title is a text title with no end icon.
        return setTitleIcon(title, null, onClick)
    }

    /**
     * Sets the gutter's center item to be a text title.
     */
    @JvmOverloads
    fun setTitle(title: String, onClick: MNConsumer<TextGutterModel> = MNConsumer { })
        : TitleModel
    {
        return setTitle(MNString.fromString(title), onClick)
    }

    /**
     * Sets the gutter's center item to be a text view title with an end icon.
     */
    fun setTitleIcon(title: MNString,
                     @DrawableRes icon: Int?,
                     onClick: MNConsumer<TextGutterModel> = MNConsumer { })
        : TitleModel
    {
        return addCenterItem(TextGutterModel().apply {
            setId(ID_TITLE)
            setText(title)
            setIconImage(icon)
            setOnClickHandler(onClick)
        })
    }

    /**
     * Sets the gutter's center item to be a text view title with an end icon.
     */
    fun setTitleIcon(title: String,
                     @DrawableRes icon: Int?,
                     onClick: MNConsumer<TextGutterModel> = MNConsumer { })
        : TitleModel
    {
        return setTitleIcon(MNString.fromString(title), icon, onClick)
    }

    /**
     * Toggles whether the gutter has a solid color bottom divider
     */
    fun toggleBottomDivider(show: Boolean): TitleModel
    {
        hasBottomDivider = show

        return this
    }

    /**
     * Toggles whether a center item is showing a coachmark or not, based on the provided [itemId]
     */
    fun toggleCenterItemCoachmark(itemId: String, show: Boolean): TitleModel
    {
        // A missing id is ignored silently. The primary and secondary toggles further down log a
        // warning instead.
        getCenterItem(itemId)?.setCoachmarkShown(show)

        return this
    }

    /**
     * Toggles whether a center item is enabled or not, based on the provided [itemId]
     */
    fun toggleCenterItemEnabled(itemId: String, enabled: Boolean): TitleModel
    {
        getCenterItem(itemId)?.markEnabled(enabled)

        return this
    }

    /**
     * Toggles whether a center item is gone or not, based on the provided [itemId]
     */
    fun toggleCenterItemGone(itemId: String, gone: Boolean): TitleModel
    {
        getCenterItem(itemId)?.toggleGone(gone)

        return this
    }

    /**
     * Toggles whether a center item is hidden or not, based on the provided [itemId]
     */
    fun toggleCenterItemHidden(itemId: String, hidden: Boolean): TitleModel
    {
        getCenterItem(itemId)?.toggleHidden(hidden)

        return this
    }

    /**
     * Toggles whether a left item is showing a coachmark or not, based on the provided [itemId]
     */
    fun toggleLeftItemCoachmark(itemId: String, show: Boolean): TitleModel
    {
        getLeftItem(itemId)?.setCoachmarkShown(show)

        return this
    }

    /**
     * Toggles whether a left item is enabled or not, based on the provided [itemId]
     */
    fun toggleLeftItemEnabled(itemId: String, enabled: Boolean): TitleModel
    {
        getLeftItem(itemId)?.markEnabled(enabled)

        return this
    }

    /**
     * Toggles whether a left item is gone or not, based on the provided [itemId]
     */
    fun toggleLeftItemGone(itemId: String, gone: Boolean): TitleModel
    {
        getLeftItem(itemId)?.toggleGone(gone)

        return this
    }

    /**
     * Toggles whether a left item is hidden or not, based on the provided [itemId]
     */
    fun toggleLeftItemHidden(itemId: String, hidden: Boolean): TitleModel
    {
        getLeftItem(itemId)?.toggleHidden(hidden)

        return this
    }

    /**
     * Toggles the Primary Left item busy state
     */
    fun togglePrimaryLeftBusy(busy: Boolean)
    {
        when
        {
            // Unlike the right-side toggles, this returns nothing, so it cannot be used in the
            // middle of a chain.
            leftItems.containsKey(ID_PRIMARY_LEFT) -> leftItems[ID_PRIMARY_LEFT]?.markBusy(busy)
            else                                   -> Timber.w("Attempted to mark " +
                                                                   "the primary left gutter item" +
                                                                   " as busy, but no such item " +
                                                                   "exists!")
        }
    }

    /**
     * Toggles the Primary Right item busy state
     */
    fun togglePrimaryRightBusy(busy: Boolean): TitleModel
    {
        when
        {
            // A missing primary right only logs a warning, and the model is otherwise unchanged.
            rightItems.containsKey(ID_PRIMARY_RIGHT) -> rightItems[ID_PRIMARY_RIGHT]?.markBusy(busy)
            else                                     -> Timber.w("Attempted to mark " +
                                                                     "the primary right gutter " +
                                                                     "item as busy, but no such " +
                                                                     "item exists!")
        }

        return this
    }

    /**
     * Toggles the Primary Right item enabled state
     */
    fun togglePrimaryRightEnabled(enabled: Boolean): TitleModel
    {
        when
        {
            rightItems.containsKey(ID_PRIMARY_RIGHT) -> rightItems[ID_PRIMARY_RIGHT]?.markEnabled(
                enabled
            )
            else                                     -> Timber.w("Attempted to mark " +
                                                                     "the primary right gutter " +
                                                                     "item as enabled, but no " +
                                                                     "such item exists!")
        }

        return this
    }

    /**
     * Toggles the Primary Right item visibility state to set the item as invisible
     */
    fun togglePrimaryRightGone(): TitleModel
    {
        // This is the same as togglePrimaryRightVisible(false).
        return togglePrimaryRightVisible(false)
    }

    /**
     * Toggles the Primary Right item visibility state to set the item as not gone. NOTE: By
     * default, the item will be set to visible when this method is invoked.
     */
    fun togglePrimaryRightVisible(visible: Boolean = true): TitleModel
    {
        when
        {
            rightItems.containsKey(ID_PRIMARY_RIGHT) -> rightItems[ID_PRIMARY_RIGHT]?.toggleVisible(
                visible
            )
            else                                     -> Timber.w("Attempted to mark " +
                                                                     "the secondary right gutter " +
                                                                     "item as invisible, but no " +
                                                                     "such item exists!")
        }

        return this
    }

    /**
     * Toggles whether a right item is showing a coachmark or not, based on the provided [itemId]
     */
    fun toggleRightItemCoachmark(itemId: String, show: Boolean): TitleModel
    {
        getRightItem(itemId)?.setCoachmarkShown(show)

        return this
    }

    /**
     * Toggles whether a right item is enabled or not, based on the provided [itemId]
     */
    fun toggleRightItemEnabled(itemId: String, enabled: Boolean): TitleModel
    {
        getRightItem(itemId)?.markEnabled(enabled)

        return this
    }

    /**
     * Toggles whether a right item is gone or not, based on the provided [itemId]
     */
    fun toggleRightItemGone(itemId: String, gone: Boolean): TitleModel
    {
        getRightItem(itemId)?.toggleGone(gone)

        return this
    }

    /**
     * Toggles whether a right item is hidden or not, based on the provided [itemId]
     */
    fun toggleRightItemHidden(itemId: String, hidden: Boolean): TitleModel
    {
        getRightItem(itemId)?.toggleHidden(hidden)

        return this
    }

    /**
     * Toggles the Secondary Right item visibility state to set the item as invisible
     */
    fun toggleSecondaryRightGone(): TitleModel
    {
        when
        {
            // Secondary right is hidden through gone(), while togglePrimaryRightVisible uses
            // toggleVisible.
            rightItems.containsKey(ID_SECONDARY_RIGHT) -> rightItems[ID_SECONDARY_RIGHT]?.gone()
            else                                         -> Timber.w("Attempted to mark " +
                                                                             "the secondary right gutter " +
                                                                             "item as invisible, but no " +
                                                                             "such item exists!")
        }

        return this
    }

    /**
     * Toggles the Secondary Right item visibility state to set the item as visible
     */
    fun toggleSecondaryRightVisible(): TitleModel
    {
        when
        {
            // A missing secondary right only logs a warning.
            rightItems.containsKey(ID_SECONDARY_RIGHT) -> rightItems[ID_SECONDARY_RIGHT]?.show()
            else                                       -> Timber.w("Attempted to mark " +
                                                                           "the secondary right gutter " +
                                                                           "item as visible, but no " +
                                                                           "such item exists!")
        }

        return this
    }

    /**
     * Updates the primary left icon resource to the [iconId] specified. This assumes the primary
     * left is an icon button
     */
    fun updatePrimaryLeftIcon(@DrawableRes iconId: Int): TitleModel
    {
        val item = leftItems[ID_PRIMARY_LEFT]

        // Only an icon primary left is updated. A button or text primary left, or no primary left
        // at all, leaves the model unchanged.
        if (item != null && item is IconGutterModel)
        {
            item.setIconRes(iconId)
            leftItems.moveToBeginning(ID_PRIMARY_LEFT)
            // The item is marked dirty after its icon changes so the change is picked up for
            // display.
            item.markDirty()
        }

        return this
    }

    /**
     * Updates the title view with the given [title] text if the title view exists, otherwise this
     * adds a new text title to the gutter
     */
    fun updateTitle(title: MNString): TitleModel
    {
        // When a title exists but is not a TextGutterModel (an avatar, badge or person title), the
        // cast yields null and nothing changes. The title is neither updated nor replaced with
        // text.
        when
        {
            !centerItems.containsKey(ID_TITLE) -> setTitle(title)
            else                               -> (centerItems[ID_TITLE] as? TextGutterModel?)?.setText(
                title
            )
        }

        return this
    }

    /**
     * @see updateTitle
     */
    fun updateTitle(title: String): TitleModel = this.updateTitle(MNString.fromString(title))

    /**
     * @see updateTitle
     */
    fun updateTitle(@StringRes titleId: Int): TitleModel = this.updateTitle(MNString.fromStringRes(titleId))
}
