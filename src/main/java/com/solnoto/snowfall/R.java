package com.solnoto.snowfall;

public final class R {

    public static final class attr {
        public static final int snowflakeAlphaMax = 2130969442;
        public static final int snowflakeAlphaMin = 2130969443;
        public static final int snowflakeAngleMax = 2130969444;
        public static final int snowflakeImage = 2130969445;
        public static final int snowflakeSizeMax = 2130969446;
        public static final int snowflakeSizeMin = 2130969447;
        public static final int snowflakeSpeedMax = 2130969448;
        public static final int snowflakeSpeedMin = 2130969449;
        public static final int snowflakesAlreadyFalling = 2130969450;
        public static final int snowflakesFadingEnabled = 2130969451;
        public static final int snowflakesNum = 2130969452;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int snowflake = 2131231103;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static final int SnowfallView_snowflakeAlphaMax = 0;
        public static final int SnowfallView_snowflakeAlphaMin = 1;
        public static final int SnowfallView_snowflakeAngleMax = 2;
        public static final int SnowfallView_snowflakeImage = 3;
        public static final int SnowfallView_snowflakeSizeMax = 4;
        public static final int SnowfallView_snowflakeSizeMin = 5;
        public static final int SnowfallView_snowflakeSpeedMax = 6;
        public static final int SnowfallView_snowflakeSpeedMin = 7;
        public static final int SnowfallView_snowflakesAlreadyFalling = 8;
        public static final int SnowfallView_snowflakesFadingEnabled = 9;
        public static final int SnowfallView_snowflakesNum = 10;
        public static final int[] SnowfallView = {2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452};

        private styleable() {
        }
    }
}
