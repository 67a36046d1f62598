/*
 * Shows a fixed run of eight pages, each with a translated title, a translated body split into
 * lines and a square image, plus previous, close and next buttons along the bottom. The only state
 * that changes is pageIndex. The previous and next handlers move it by one within
 * 0..pages.length-1 and then call updateButtons, which sets each arrow's f_93623_ flag from the
 * same bounds. m_88315_ reads pages[pageIndex] on every call and draws the screen title, the page
 * title, a counter, a dark frame with the image, and then the body lines.
 */
package com.zallazo.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Multi-page guide with an image on each page. */
public class GuideScreen extends Screen {
    /**
     * Serves as both the drawn width and height of the image and the size of the texture region
     * taken. The body text starts 12 below the image, at 46+104+12 = 162.
     */
    private static final int IMAGE_SIZE = 104;
    private record Page(String titleKey, String bodyKey, ResourceLocation image) {}

    private final Page[] pages = {
            new Page("guide.zallazo.p1.title", "guide.zallazo.p1.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_stadium.png")),
            new Page("guide.zallazo.p2.title", "guide.zallazo.p2.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_stadium.png")),
            new Page("guide.zallazo.p3.title", "guide.zallazo.p3.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_items.png")),
            new Page("guide.zallazo.p4.title", "guide.zallazo.p4.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_items.png")),
            new Page("guide.zallazo.p5.title", "guide.zallazo.p5.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_referee.png")),
            new Page("guide.zallazo.p6.title", "guide.zallazo.p6.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_referee.png")),
            new Page("guide.zallazo.p7.title", "guide.zallazo.p7.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_stadium.png")),
            new Page("guide.zallazo.p8.title", "guide.zallazo.p8.body", new ResourceLocation("zallazo", "textures/gui/guide/guide_items.png"))
    };
    private int pageIndex;
    private Button previousButton;
    private Button nextButton;

    public GuideScreen() {
        super(Component.m_237115_("guide.zallazo.title"));
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int y = this.f_96544_ - 34;
        // All three buttons are 96 wide: previous spans centerX-155..-59, close spans -48..48 and
        // next spans 59..155, leaving 11 pixels between each pair.
        previousButton = m_142416_(Button.m_253074_(Component.m_237115_("guide.zallazo.previous"), b -> { if (pageIndex > 0) pageIndex--; updateButtons(); }).m_252987_(centerX - 155, y, 96, 20).m_253136_());
        nextButton = m_142416_(Button.m_253074_(Component.m_237115_("guide.zallazo.next"), b -> { if (pageIndex < pages.length - 1) pageIndex++; updateButtons(); }).m_252987_(centerX + 59, y, 96, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("guide.zallazo.close"), b -> m_7379_()).m_252987_(centerX - 48, y, 96, 20).m_253136_());
        // Sets the arrow flags for page 0 before the first draw; the handlers repeat this after
        // every step.
        updateButtons();
    }

    private void updateButtons() {
        previousButton.f_93623_ = pageIndex > 0;
        nextButton.f_93623_ = pageIndex < pages.length - 1;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        Page page = pages[pageIndex];
        int centerX = this.f_96543_ / 2;

        graphics.m_280653_(this.f_96547_, this.f_96539_, centerX, 16, 0xFFFFFF55);
        graphics.m_280653_(this.f_96547_, Component.m_237115_(page.titleKey()), centerX, 34, 0xFFFFFFFF);
        // The counter is 1-based, so pageIndex 2 shows "3 / 8".
        graphics.m_280488_(this.f_96547_, (pageIndex + 1) + " / " + pages.length, centerX + 140, 18, 0xFFB0B0B0);

        int left = centerX - IMAGE_SIZE / 2;
        int top = 46;
        // The frame extends 3 pixels past the image on each side. For example, centerX 200 puts
        // the image at 148..252 and the frame at 145..255.
        graphics.m_280509_(left - 3, top - 3, left + IMAGE_SIZE + 3, top + IMAGE_SIZE + 3, 0xCC202020);
        graphics.m_280163_(page.image(), left, top, 0.0F, 0.0F, IMAGE_SIZE, IMAGE_SIZE, 256, 256);

        int textY = top + IMAGE_SIZE + 12;
        // Each newline-separated line of the translated body is centred on its own row, 11 pixels
        // below the line before it.
        for (String line : Component.m_237115_(page.bodyKey()).getString().split("\n")) {
            graphics.m_280653_(this.f_96547_, Component.m_237113_(line), centerX, textY, 0xFFE8E8E8);
            textY += 11;
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
