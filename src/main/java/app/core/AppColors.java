package app.core;

import androidx.compose.ui.graphics.ColorKt;

/**
 * App palette. Every literal is an ARGB value given as an unsigned 32-bit number. All are at least
 * 4278190080 (0xFF000000), so every color is fully opaque. White is 4294967295, which is
 * 0xFFFFFFFF.
 */
public abstract class AppColors
{
    public static final int ZeroValue;

    public static final long Primary;
    public static final long OnPrimary;
    public static final long PrimaryVariant;

    public static final long Secondary;
    public static final long OnSecondary;
    public static final long SecondaryVariant;

    public static final long Background;
    public static final long OnBackground;
    public static final long Surface;
    public static final long OnSurface;

    public static final long Error;
    public static final long Success;
    public static final long Warning;

    public static final long Accent;
    public static final long Divider;
    public static final long Outline;
    public static final long Link;
    public static final long Info;
    public static final long Highlight;
    public static final long White;

    public static final long Gray100;
    public static final long Gray200;
    public static final long Gray300;
    public static final long Gray400;
    public static final long Gray500;
    public static final long Gray600;

    public static final long Gray700;
    public static final long Gray800;
    public static final long Danger;

    public static final long Disabled;

    static
    {
        ZeroValue = 0;

        // Color packs each value into the long color form Compose uses, which is why the fields
        // are long.
        Primary = ColorKt.Color(4278519564L);
        PrimaryVariant = ColorKt.Color(4278848786L);

        Secondary = ColorKt.Color(4279178012L);
        SecondaryVariant = ColorKt.Color(4283524496L);

        Background = ColorKt.Color(4285235374L);
        Surface = ColorKt.Color(4286436348L);
        // OnPrimary and Accent share one value, and so do Surface and Link. Changing one field
        // does not change its partner.
        OnPrimary = ColorKt.Color(4285458359L);
        OnSecondary = ColorKt.Color(4279560368L);
        OnBackground = ColorKt.Color(4294507260L);
        OnSurface = ColorKt.Color(4290299092L);

        Error = ColorKt.Color(4288327876L);
        Success = ColorKt.Color(4279286145L);
        Warning = ColorKt.Color(4293238784L);

        Accent = ColorKt.Color(4285458359L);
        Divider = ColorKt.Color(4294688548L);
        Outline = ColorKt.Color(4293870660L);
        Link = ColorKt.Color(4286436348L);
        Info = ColorKt.Color(4279548070L);
        Highlight = ColorKt.Color(4294538006L);
        ColorKt.Color(4281549141L);
        White = ColorKt.Color(4294967295L);

        Gray100 = ColorKt.Color(4294309367L);
        Gray200 = ColorKt.Color(4293454060L);
        Gray300 = ColorKt.Color(4292401372L);
        Gray400 = ColorKt.Color(4290822344L);
        Gray500 = ColorKt.Color(4283046522L);
        Gray600 = ColorKt.Color(4279914350L);
        ColorKt.Color(4279138906L);
        Gray700 = ColorKt.Color(4279900703L);
        Gray800 = ColorKt.Color(4283058773L);
        ColorKt.Color(4284111461L);
        ColorKt.Color(4278217487L);
        Danger = ColorKt.Color(4286205696L);
        ColorKt.Color(4279138906L);
        ColorKt.Color(4288244480L);
        Disabled = ColorKt.Color(4290063631L);
        ColorKt.Color(4279914350L);
    }
}
