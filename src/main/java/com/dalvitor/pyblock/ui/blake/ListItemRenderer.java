package com.dalvitor.pyblock.ui.blake;

import android.graphics.Bitmap;

import com.dalvitor.pyblock.data.mesh.MeshUpdateTask;

import java.util.List;

/**
 * Two unrelated handlers share this class, chosen by $r8$classId. Id 0 handles pinch and pan over
 * a bitmap, and id 1 renders the chip at one list index.
 */
public final class ListItemRenderer implements W3.g_2 {
    // Captured values; what each one holds depends on $r8$classId.
    public final int $r8$classId;
    public final Object $items;
    public final Object $selectedItem;
    public final v0.U_2 $selection$delegate;
    public final Object $highlightKey;
    public final Object $scope;
    public final Object $listState;
    public final Object $chipListState;

    /**
     * In id 0, $items is the viewport size, and $selectedItem and $highlightKey hold the view
     * width and height. $selection$delegate holds the bitmap, and $scope, $listState and
     * $chipListState hold zoom, offset x and offset y.
     */
    public ListItemRenderer(a1.C_2 viewport, v0.Y_2 widthState, v0.U_2 bitmapState, v0.Y_2 heightState, v0.U_2 zoomState, v0.U_2 offsetXState, v0.U_2 offsetYState) {
        this.$r8$classId = 0;
        this.$items = viewport;
        this.$selectedItem = widthState;
        this.$selection$delegate = bitmapState;
        this.$highlightKey = heightState;
        this.$scope = zoomState;
        this.$listState = offsetXState;
        this.$chipListState = offsetYState;
    }

    public ListItemRenderer(List list, String str, String str2, n4.c_2 coroutineScope, c0.y_2 listState, c0.y_2 chipListState, v0.U_2 mutableState) {
        this.$r8$classId = 1;
        this.$items = list;
        this.$selectedItem = str;
        this.$highlightKey = str2;
        this.$scope = coroutineScope;
        this.$listState = listState;
        this.$chipListState = chipListState;
        this.$selection$delegate = mutableState;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$r8$classId) {
            case 0: {
                long centroid = ((N0.c_2) obj).a;
                long pan = ((N0.c_2) obj2).a;
                float floatValue = (Float) obj3;
                v0.Y_2 widthState = (v0.Y_2) this.$selectedItem;
                // The gesture is ignored until the view width is positive. The bitmap state must
                // hold a Bitmap, because a null value fails here.
                if (!(widthState.h() <= 0.0f)) {
                    int width = ((Bitmap) this.$selection$delegate.getValue()).getWidth();
                    int height = ((Bitmap) this.$selection$delegate.getValue()).getHeight();
                    double viewWidth = widthState.h();
                    v0.Y_2 heightState = (v0.Y_2) this.$highlightKey;
                    double viewHeight = heightState.h();
                    v0.U_2 zoomState = (v0.U_2) this.$scope;
                    double zoom = BlakeTextKt.readDoubleState(zoomState);
                    v0.U_2 offsetXState = (v0.U_2) this.$listState;
                    double offsetX = ((Number) offsetXState.getValue()).doubleValue();
                    v0.U_2 offsetYState = (v0.U_2) this.$chipListState;
                    // Current values pass through the same routine as the final clamp, so the
                    // ratio starts from a normalised state.
                    app.media2.Crop current = app.media2.PyBlockMediaUtils.computeFrameLayout(width, height, viewWidth, viewHeight, zoom, offsetX,
                            ((Number) offsetYState.getValue()).doubleValue());
                    double currentZoom = current.zoom;
                    double scaledWidth = widthState.h();
                    double scaledHeight = heightState.h();
                    // The larger view-to-image ratio is the fit scale. For a 1080x1920 view and a
                    // 400x300 image, fitScale = max(2.7, 6.4) = 6.4. The limit is 1080 / (6.4 ×
                    // 128) ≈ 1.32, so small images barely zoom.
                    double fitScale = Math.max(scaledWidth / width, scaledHeight / height);
                    // The upper zoom limit depends on view and image size and never exceeds 10x.
                    double newZoom = I4.d_2.w(currentZoom * floatValue, 1.0,
                            Math.max(1.0, Math.min(10.0, Math.min(scaledWidth, scaledHeight) / (fitScale * 128))));
                    double ratio = newZoom / currentZoom;
                    double centroidX = N0.c_2.e(centroid);
                    a1.C_2 viewport = (a1.C_2) this.$items;
                    double anchorX = centroidX - (int) (viewport.V >> 32) / 2.0;
                    double anchorY = N0.c_2.f(centroid) - (int) (viewport.V & 0xffffffffL) / 2.0;
                    double clampWidth = widthState.h();
                    double clampHeight = heightState.h();
                    // Same anchor rule as the pinch: the point under the centroid stays fixed and
                    // the pan is added after scaling.
                    double newOffsetX = (current.offsetX - anchorX) * ratio + anchorX + N0.c_2.e(pan);
                    double shiftedY = (current.offsetY - anchorY) * ratio + anchorY;
                    app.media2.Crop clamped = app.media2.PyBlockMediaUtils.computeFrameLayout(width, height, clampWidth, clampHeight, newZoom, newOffsetX, N0.c_2.f(pan) + shiftedY);
                    // All three states are written together, always from the clamped result.
                    zoomState.setValue(clamped.zoom);
                    offsetXState.setValue(clamped.offsetX);
                    offsetYState.setValue(clamped.offsetY);
                }
                return I3.B_2.a;
            }
            default: {
                int index = (Integer) obj2;
                v0.o_2 composer = (v0.o_2) obj3;
                int changed = (Integer) obj4;
                if ((changed & 0x30) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                // The body is skipped only when the flags equal 144 (bits 0x80 and 0x10 set, bit 0
                // clear) and the composer check passes.
                if ((changed & 0x91) == 144 && composer.C()) {
                    composer.Q();
                } else {
                    // The index must lie within $items, otherwise get throws.
                    String item = (String) ((List) this.$items).get(index);
                    boolean isSelected = X3.j_2.a(item, (String) this.$selectedItem);
                    // Highlight compares the parsed tier with the key, while selection uses plain
                    // string equality.
                    boolean isHighlighted = ReplyBubble.parseTier(item).allows((String) this.$highlightKey);
                    String title = ReplyBubble.categoryTitle(item, composer);
                    // The fill colour is used only by the selected chip. Unselected chips take the
                    // colorAmberFaint modifier instead.
                    long fillColor = isHighlighted ? BlakeTheme.colorAmber : BlakeTheme.colorGray;
                    float fontScale = BlakeTheme.fontScale;
                    p1.H_2 textStyle = BlakeTheme.createTextStyle(9.0f, u1.z_2.G);
                    long textColor = isSelected ? BlakeTheme.colorBlack : isHighlighted ? BlakeTheme.colorAmber : BlakeTheme.colorGray;
                    long sizeUnit = z.c_2.A(1.5);
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    H0.o_2 chipModifier = isSelected
                            ? androidx.compose.foundation.a_2.b(modifierCompanion, fillColor, BlakeBoxShape.instance)
                            : I4.d_2.l(modifierCompanion, 1, BlakeTheme.colorAmberFaint, BlakeBoxShape.instance);
                    // The click handler is rebuilt when any captured input changed.
                    boolean invalid = composer.f(item);
                    n4.c_2 scope = (n4.c_2) this.$scope;
                    invalid = invalid | composer.h(scope);
                    c0.y_2 listState = (c0.y_2) this.$listState;
                    invalid = invalid | composer.f(listState);
                    c0.y_2 chipListState = (c0.y_2) this.$chipListState;
                    // An index change counts when the 0x70 bits equal 32.
                    invalid = invalid | composer.f(chipListState) | (changed & 0x70) == 32;
                    Object onClick = composer.L();
                    // A new MeshUpdateTask is stored only when an input changed or the slot still
                    // holds v0.l_2.a. Otherwise the cached handler is reused.
                    if (invalid || onClick == v0.l_2.a) {
                        onClick = new MeshUpdateTask(item, scope, this.$selection$delegate, listState, chipListState, index);
                        composer.g0(onClick);
                    }
                    BlakeTextKt.StyledText(title, textStyle, textColor,
                            androidx.compose.foundation.layout.a_2.h(I4.d_2.q(chipModifier, title, null, (W3.a_2) onClick), 10, 6),
                            sizeUnit, null, 0.6f, composer, 1597440, 32);
                }
                return I3.B_2.a;
            }
        }
    }
}
