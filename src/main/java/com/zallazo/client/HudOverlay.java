/*
 * Renders the match HUD each frame from ClientMatchData through the MATCH_HUD lambda, which
 * ClientSetup registers. The lambda returns early when there is no player, an options flag is set
 * or a screen is open. It then draws a centred score panel when the cached match is active, and a
 * charge bar while a SportsBallItem is in use. Panel width follows the wider of its two text
 * lines, and the bar's fill comes from SportsBallItem.getChargeRatio.
 */
package com.zallazo.client;

import com.zallazo.item.SportsBallItem;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/** Draws the in-match HUD: a centred score/timer panel and, while kicking, a charge bar. */
public class HudOverlay {

    private static final int PANEL_BORDER = 0xC0101010;
    private static final int PANEL_BACKGROUND = 0xAA1A1A22;
    private static final int TEXT_LIGHT = 0xFFEDEDED;
    private static final int TEXT_DIM = 0xFFB8B8B8;

    public static final IGuiOverlay MATCH_HUD = (gui, graphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_ || minecraft.f_91080_ != null) return;

        Font font = minecraft.f_91062_;
        ClientMatchData data = ClientMatchData.INSTANCE;

        if (data.isActive()) {
            renderScorePanel(graphics, font, data, screenWidth);
        }

        // Requires both that the player is using an item and that the item is a SportsBallItem;
        // panel and bar are independent, so both can show at once.
        if (minecraft.f_91074_.m_6117_() && minecraft.f_91074_.m_21211_().m_41720_() instanceof SportsBallItem) {
            renderChargeBar(graphics, font, minecraft, screenWidth, screenHeight);
        }
    };

    private static void renderScorePanel(GuiGraphics graphics, Font font, ClientMatchData data, int screenWidth) {
        Component redTeam = Component.m_237115_(Team.RED.translationKey()).m_130940_(ChatFormatting.RED);
        Component blueTeam = Component.m_237115_(Team.BLUE.translationKey()).m_130940_(ChatFormatting.BLUE);
        Component scoreLine = Component.m_237119_()
                .m_7220_(redTeam)
                .m_130946_("  " + data.getRedScore() + " : " + data.getBlueScore() + "  ")
                .m_7220_(blueTeam);
        Component statusLine;
        // Keepers get their team name followed by a translated keeper tag in parentheses; the
        // state and timer part is built the same way in both branches.
        if (data.isLocalKeeper()) {
            Component teamLabel = Component.m_237119_().m_7220_(Component.m_237115_(data.getLocalTeam().translationKey()))
                    .m_130946_(" (").m_7220_(Component.m_237115_("gui.zallazo.keeper_tag")).m_130946_(")");
            statusLine = Component.m_237119_()
                    .m_7220_(Component.m_237115_(data.getState().translationKey()))
                    .m_130946_("  |  " + formatTime(data.getRemainingSeconds()) + "  |  ")
                    .m_7220_(teamLabel);
        } else {
            Component teamLabel = Component.m_237115_(data.getLocalTeam().translationKey());
            statusLine = Component.m_237119_()
                    .m_7220_(Component.m_237115_(data.getState().translationKey()))
                    .m_130946_("  |  " + formatTime(data.getRemainingSeconds()) + "  |  ")
                    .m_7220_(teamLabel);
        }

        int contentWidth = Math.max(font.m_92852_(scoreLine), font.m_92852_(statusLine));
        // Adds 8 px of padding per side: content 100 px wide on a 320 px screen gives panelWidth
        // 116, left 102 and right 218.
        int panelWidth = contentWidth + 16;
        int panelHeight = 32;
        int left = (screenWidth - panelWidth) / 2;
        int top = 4;
        int right = left + panelWidth;
        int bottom = top + panelHeight;
        int centerX = screenWidth / 2;

        // Order matters: the border drawn first is overlapped by the background, leaving a 1 px
        // frame, and then 2 px red and blue stripes cover the inner left and right edges.
        graphics.m_280509_(left - 1, top - 1, right + 1, bottom + 1, PANEL_BORDER);
        graphics.m_280509_(left, top, right, bottom, PANEL_BACKGROUND);
        graphics.m_280509_(left, top, left + 2, bottom, 0xFFC02626);
        graphics.m_280509_(right - 2, top, right, bottom, 0xFF274FC0);

        graphics.m_280653_(font, scoreLine, centerX, top + 6, TEXT_LIGHT);
        graphics.m_280653_(font, statusLine, centerX, top + 19, stateTextColor(data.getState()));
    }

    /**
     * IDLE and any state without its own case fall to the grey default.
     */
    private static int stateTextColor(MatchState state) {
        return switch (state) {
            case RUNNING -> TEXT_DIM;
            case PAUSED -> 0xFFFFD060;
            case FINISHED -> 0xFFFFCC33;
            default -> 0xFF9A9A9A;
        };
    }

    private static void renderChargeBar(GuiGraphics graphics, Font font, Minecraft minecraft, int screenWidth, int screenHeight) {
        float charge = SportsBallItem.getChargeRatio(minecraft.f_91074_);
        int barWidth = 102;
        int barHeight = 5;
        int x = (screenWidth - barWidth) / 2;
        // The bar sits 44 px above the screen bottom, with its label drawn 11 px above it.
        int y = screenHeight - 44;

        graphics.m_280509_(x - 1, y - 1, x + barWidth + 1, y + barHeight + 2, 0xCC000000);
        graphics.m_280509_(x, y, x + barWidth, y + barHeight, 0xFF555555);
        // Charge 0.5 gives 51 of 102 px; Math.max keeps 1 px visible at zero charge, and a charge
        // of 1.0 or more turns the fill red.
        int fill = (int) (barWidth * charge);
        int fillColor = charge >= 1.0F ? 0xFFFF5555 : 0xFF55FF55;
        graphics.m_280509_(x, y, x + Math.max(1, fill), y + barHeight, fillColor);

        graphics.m_280653_(font,
                Component.m_237115_("hud.zallazo.charge"),
                screenWidth / 2, y - 11, 0xFFFFFFFF);
    }

    private HudOverlay() {
    }

    /**
     * 125 seconds formats as "02:05"; minutes are not capped, so 6000 seconds gives "100:00".
     */
    private static String formatTime(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
