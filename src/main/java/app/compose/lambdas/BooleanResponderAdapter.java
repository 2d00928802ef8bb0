/*
 * Adapts a wrapped MNResponder: each accept call casts its input to PaginationResult, hands it to
 * the wrapped responder and casts the reply to Boolean. The lambdaId picks one of two branches,
 * but both forward in the same way, so the id does not change the result.
 */
package app.compose.lambdas;

import com.syrino.android.app.callbacks.MNResponder;
import com.syrino.android.ui.components.recycler.ComponentAdapter;
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter;
import com.syrino.android.ui.components.recycler.PaginationResult;

public final class BooleanResponderAdapter implements MNResponder {
    public final int lambdaId;
    public final MNResponder responder;

    public BooleanResponderAdapter(MNResponder responder, int lambdaId) {
        this.lambdaId = lambdaId;
        this.responder = responder;
    }

    @Override // com.syrino.android.app.callbacks.MNResponder
    public final Object accept(Object result) {
        MNResponder responder = this.responder;
        int lambdaId = this.lambdaId;
        // A non-PaginationResult input throws ClassCastException here, before the wrapped
        // responder is reached.
        PaginationResult paginationResult = (PaginationResult) result;
        switch (lambdaId) {
            case 0:
                ComponentAdapter.Companion companion = ComponentAdapter.Companion;
                return (Boolean) responder.accept(paginationResult);
            default:
                LegacyComponentAdapter.Companion legacyCompanion = LegacyComponentAdapter.Companion;
                return (Boolean) responder.accept(paginationResult);
        }
    }
}
