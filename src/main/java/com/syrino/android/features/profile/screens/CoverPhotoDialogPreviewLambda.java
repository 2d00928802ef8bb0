/*
 * Compose lambda taking a Composer and flags: it either skips its group or caches the dialog in a
 * remembered slot and renders it, tracing the work when tracing is on.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.chat.fragments.ChatRoomLambda;
import com.syrino.android.ui.dialogs.compose.SmallDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless composable content shared through INSTANCE. It shows one SmallDialog built by
 * CoverPhotoDialogKt.coverPhotoDialog.
 */
public final class CoverPhotoDialogPreviewLambda implements Function2 {
    public static final CoverPhotoDialogPreviewLambda INSTANCE = new CoverPhotoDialogPreviewLambda();

    public CoverPhotoDialogPreviewLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge for the untyped Function2 call: obj2 must be a Number, and its int value becomes
        // the flags.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Runs unless the low two flag bits equal 2 and the composer may skip; e.g. flags 6 give 6
        // & 3 = 2 and can skip, while flags 1 give 1 and run.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1511358022, i, -1, "com.syrino.android.features.profile.screens.ComposableSingletons$CoverPhotoDialogKt.lambda-1.<anonymous> (CoverPhotoDialog.kt:225)");
            }
            composer.startReplaceGroup(-670011819);
            Object rememberedValue = composer.rememberedValue();
            // The empty sentinel marks the first composition of this slot, so the dialog is built
            // once and reused afterwards.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = CoverPhotoDialogKt.coverPhotoDialog(new ChatRoomLambda(5));
                composer.updateRememberedValue(rememberedValue);
            }
            SmallDialog dialog = (SmallDialog) rememberedValue;
            composer.endReplaceGroup();
            dialog.Content(composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
