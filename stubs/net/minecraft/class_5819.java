// Stand-in for Minecraft's class_5819 (Random): the random source entities and worlds hand out.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound); // nextInt
    float method_43057(); // nextFloat
    double method_43058(); // nextDouble

    static class_5819 method_43047() { // create
        java.util.Random r = new java.util.Random();
        return new class_5819() {
            public int method_43048(int bound) { return r.nextInt(bound); }
            public float method_43057() { return r.nextFloat(); }
            public double method_43058() { return r.nextDouble(); }
        };
    }
}
