/*
 * Supplies each thread's first value for a ThreadLocal, either by calling the stored
 * ResourceFactory or by building the value directly, with kind picking which. initialValue runs
 * once per thread on the first get, and the thread keeps that object afterwards.
 */
package app.ralnobex;

import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.ReadAheadInputStream;

public final class SupplierThreadLocal extends ThreadLocal {
    public final int kind;
    public final Supplier supplier;

    public SupplierThreadLocal(Supplier supplier, int type) {
        this.kind = type;
        this.supplier = supplier;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        Supplier supplier = this.supplier;
        switch (this.kind) {
            case 0:
                ((ResourceFactory) supplier).getClass();
                // The cast and getClass call before this only check the supplier: they throw if it
                // is not a ResourceFactory or is null. The array itself comes from IOUtils.
                return IOUtils.byteArray();
            case 1:
                return ((ResourceFactory) supplier).get();
            case 2:
                ((ResourceFactory) supplier).getClass();
                return new Stack();
            case 3:
                return ((ResourceFactory) supplier).get();
            case 4:
                supplier.getClass();
                // Kind 4 gives each thread a one-byte array. Its supplier is null-checked but need
                // not be a ResourceFactory.
                return new byte[1];
            case 5:
                ((ResourceFactory) supplier).getClass();
                return new IdentityHashMap();
            default:
                return ((ResourceFactory) supplier).get();
        }
    }
}
