// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): base of the view holders of BaseActivity and BaseDialog.
// Contract: every VH has a public (Window) constructor, called once the window holds the layout, and looks its
// views up there itself.
package com.yuanshenbin.basic.base;

import android.view.View;
import android.view.Window;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BasicViewHolder {
    private final Window window;

    public BasicViewHolder(Window window) {
        this.window = window;
    }

    protected abstract int initLayoutId();

    protected <T extends View> T findViewById(int id) {
        return window.findViewById(id);
    }

    /** Builds the VH named by owner's first type argument to base (BaseActivity or BaseDialog). */
    @SuppressWarnings("unchecked")
    static <VH> VH create(Class<?> owner, Class<?> base, Window window) {
        Class<?> c = owner;
        Type type = c.getGenericSuperclass();
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base)) {
            c = c.getSuperclass();
            if (c == null || c == base) throw new IllegalStateException(owner + " gives no view holder type to " + base);
            type = c.getGenericSuperclass();
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        Class<?> vh = (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
        try {
            Constructor<?> constructor = vh.getDeclaredConstructor(Window.class);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(window);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(vh + " needs a (Window) constructor", e);
        }
    }
}
