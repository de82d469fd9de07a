package meldatro.emaxio;

public final class Manifest {
    public static final class permission {
        /**
         * The permission name is built on the package "meldatro.emaxio.powerofone", not this
         * class's package.
         */
        public static final String C2D_MESSAGE="meldatro.emaxio.powerofone.permission.C2D_MESSAGE";
    }
}
