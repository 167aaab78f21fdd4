/*
 * Builds BlockPos values around a fixed origin. The constructor floors the coordinates into the
 * origin, and the direction methods move a separate cursor and return this for chaining. create
 * returns the cursor's position, then resets the cursor. Example: from (-0.5, 64.9, 3.2) the
 * origin is (-1, 64, 3), and east().above(2).create() gives (0, 66, 3).
 */
package com.bradedor;

import net.minecraft.core.BlockPos;

public class PrePos {
    public int x ;
    public int y ;
    public int z ;
    public int xUse ;
    public int yUse ;
    public int zUse ;
    public PrePos(double x2, double y2, double z2){
        // Math.floor comes before the cast so negative values round down: -0.5 gives -1, not 0.
        x = (int) Math.floor(x2);
        y = (int) Math.floor(y2);
        z = (int) Math.floor(z2);

        xUse = x;
        yUse = y;
        zUse = z;
    }

    public BlockPos create(){
        int x1, y1, z1;
        x1 =xUse;
        y1 =yUse;
        z1 =zUse;
        // Resetting after copying lets each chain start again from the origin.
        reset();
        return new BlockPos(x1, y1, z1);
    }

    public PrePos reset(){
        xUse = x;
        yUse = y;
        zUse = z;
        return this;
    }

    public PrePos west(){
        xUse -= 1;
        return this;
    }
    public PrePos east(){
        xUse += 1;
        return this;
    }
    public PrePos south(){
        zUse += 1;
        return this;
    }
    public PrePos north(){
        zUse -= 1;
        return this;
    }

    public PrePos above(){
        yUse += 1;
        return this;
    }
    public PrePos below(){
        yUse -= 1;
        return this;
    }

    public PrePos west(int i){
        xUse -= i;
        return this;
    }
    public PrePos east(int i){
        xUse += i;
        return this;
    }
    public PrePos south(int i){
        zUse += i;
        return this;
    }
    public PrePos north(int i){
        zUse -= i;
        return this;
    }

    public PrePos above(int i){
        yUse += i;
        return this;
    }
    public PrePos below(int i){
        yUse -= i;
        return this;
    }
}
