/*
 * Describes how an ammo entity moves, built from an AmmoSkillControllerProtoText. fromProto takes
 * an AmmoController from its pool and copies the two flags. For each prototype section that is
 * non-null, it obtains the matching nested controller from that controller's own pool, and it
 * leaves the fields of absent sections untouched. cleanBeforeFreeToPool hands each non-null nested
 * controller back through freeToPool and nulls its field. fromProto never nulls a field, so absent
 * sections depend on that reset. Each nested class copies its numbers from its own prototype
 * section and resets any fields the prototype does not supply.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.prototypes.model.AmmoSkillControllerProtoText;

public class AmmoController extends PoolableComponent {

    /**
     * Shared by every AmmoController; the constructor is package-private, so callers outside this
     * package get instances through fromProto.
     */
    private static ObjectPool<AmmoController> pool = PoolManager.register(new ObjectPool<AmmoController>(2, new AmmoControllerFactory()));

    public boolean rotation;

    public boolean removeAtGround;

    public ForwardController forward;
    public AccelerateController accelerate;
    public ArrowController arrow;
    public CatapultController catapult;
    public YoyoController yoyo;
    public StickController stick;
    public RotateAroundController rotateAround;
    public SpinController spin;

    public float originX;
    public float originY;

    AmmoController() {
    }

    /**
     * Each section is checked independently, so a prototype may fill several nested controllers at
     * once, each in its own field.
     */
    public static AmmoController fromProto(AmmoSkillControllerProtoText proto) {
        final AmmoController ctrl = pool.obtain();

        ctrl.rotation = proto.rotation;
        ctrl.removeAtGround = proto.remove_at_ground;

        if (proto.forward != null) {
            ctrl.forward = ForwardController.fromProto(proto.forward);
        }
        if (proto.arrow != null) {
            ctrl.arrow = ArrowController.fromProto(proto.arrow);
        }
        if (proto.catapult != null) {
            ctrl.catapult = CatapultController.fromProto(proto.catapult);
        }
        if (proto.yoyo != null) {
            ctrl.yoyo = YoyoController.fromProto(proto.yoyo);
        }
        if (proto.rotate_around != null) {
            ctrl.rotateAround = RotateAroundController.fromProto(proto.rotate_around);
        }
        if (proto.stick != null) {
            ctrl.stick = StickController.fromProto(proto.stick);
        }
        if (proto.accelerate != null) {
            ctrl.accelerate = AccelerateController.fromProto(proto.accelerate);
        }
        if (proto.spin != null) {
            ctrl.spin = SpinController.fromProto(proto.spin);
        }

        // The origin is not read from the prototype and always starts at zero on obtain.
        ctrl.originX = 0;
        ctrl.originY = 0;
        return ctrl;
    }

    /**
     * Holds a rotation speed copied from the spin section, with nothing else to reset.
     */
    public static class SpinController extends PooledObject {

        private static ObjectPool<SpinController> pool = PoolManager.register(new ObjectPool<SpinController>(2, new SpinControllerFactory()));

        public float rotateSpeed;

        SpinController() {
        }

        public static SpinController fromProto(AmmoSkillControllerProtoText.SpinControllerText proto) {
            SpinController ctrl = pool.obtain();
            ctrl.rotateSpeed = proto.rotate_speed;
            return ctrl;
        }

    }

    /**
     * Holds the relative_x and relative_y values of the stick section, copied unchanged.
     */
    public static class StickController extends PooledObject {

        private static ObjectPool<StickController> pool = PoolManager.register(new ObjectPool<StickController>(2, new StickControllerFactory()));

        public float relativeX;
        public float relativeY;

        StickController() {
        }

        public static StickController fromProto(AmmoSkillControllerProtoText.StickControllerText proto) {
            StickController ctrl = pool.obtain();
            ctrl.relativeX = proto.relative_x;
            ctrl.relativeY = proto.relative_y;
            return ctrl;
        }

    }

    /**
     * Pairs the configured distance with two fields that fromProto does not read from the
     * prototype.
     */
    public static class YoyoController extends PooledObject {

        private static ObjectPool<YoyoController> pool = PoolManager.register(new ObjectPool<YoyoController>(2, new YoyoControllerFactory()));

        public float distance;
        public boolean outward;

        public float startX;

        YoyoController() {
        }

        public static YoyoController fromProto(AmmoSkillControllerProtoText.YoyoControllerText proto) {
            YoyoController ctrl = pool.obtain();
            ctrl.distance = proto.distance;
            // outward and startX are reset on every obtain, so a reused instance does not keep the
            // values from its previous use.
            ctrl.outward = true;
            ctrl.startX = 0;
            return ctrl;
        }

    }

    /**
     * Copies axis, radius and the relative offset from the prototype; angle is not in the
     * prototype and restarts at 0 on every obtain.
     */
    public static class RotateAroundController extends PooledObject {

        private static ObjectPool<RotateAroundController> pool = PoolManager.register(new ObjectPool<RotateAroundController>(2, new RotateAroundControllerFactory()));

        public int axis;

        public float relativeX;
        public float relativeY;

        public float angle;

        public float radius;

        RotateAroundController() {
        }

        public static RotateAroundController fromProto(AmmoSkillControllerProtoText.RotateAroundControllerText proto) {
            RotateAroundController ctrl = pool.obtain();
            ctrl.axis = proto.axis;
            ctrl.radius = proto.radius;

            ctrl.relativeX = proto.relative_x;
            ctrl.relativeY = proto.relative_y;

            ctrl.angle = 0;
            return ctrl;
        }

    }

    /**
     * Holds no fields and ignores its prototype section; obtaining one only makes the forward
     * field non-null.
     */
    public static class ForwardController extends PooledObject {


        private static ObjectPool<ForwardController> pool = PoolManager.register(new ObjectPool<ForwardController>(2, new ForwardControllerFactory()));

        ForwardController() {
        }

        public static ForwardController fromProto(AmmoSkillControllerProtoText.ForwardControllerText proto) {
            return pool.obtain();
        }
    }

    /**
     * Extends ArrowController, so it carries recoil and gravityFactor as well as its own height,
     * but it has a separate pool; its static fromProto hides the parent's and fills all three
     * fields.
     */
    public static class CatapultController extends ArrowController {


        private static ObjectPool<CatapultController> pool = PoolManager.register(new ObjectPool<CatapultController>(2, new CatapultControllerFactory()));

        CatapultController() {
        }

        public static CatapultController fromProto(AmmoSkillControllerProtoText.CatapultControllerText proto) {
            CatapultController ctrl = pool.obtain();
            ctrl.recoil = proto.recoil;
            ctrl.gravityFactor = proto.gravity_factor;
            ctrl.height = proto.height;
            return ctrl;
        }


        public float height;
    }

    /**
     * Copies recoil and gravity_factor from its section; CatapultController reuses both fields
     * through inheritance.
     */
    public static class ArrowController extends PooledObject {

        private static ObjectPool<ArrowController> pool = PoolManager.register(new ObjectPool<ArrowController>(2, new ArrowControllerFactory()));

        ArrowController() {
        }

        public static ArrowController fromProto(AmmoSkillControllerProtoText.ArrowControllerText proto) {
            ArrowController ctrl = pool.obtain();
            ctrl.recoil = proto.recoil;
            ctrl.gravityFactor = proto.gravity_factor;
            return ctrl;
        }

        public float recoil;
        public float gravityFactor;
    }

    /**
     * Holds the x and y values of the accelerate section, copied unchanged.
     */
    public static class AccelerateController extends PooledObject {


        private static ObjectPool<AccelerateController> pool = PoolManager.register(new ObjectPool<AccelerateController>(2, new AccelerateControllerFactory()));

        AccelerateController() {
        }

        public static AccelerateController fromProto(AmmoSkillControllerProtoText.AccelerateControllerText proto) {
            AccelerateController ctrl = pool.obtain();
            ctrl.x = proto.x;
            ctrl.y = proto.y;
            return ctrl;
        }

        public float x;
        public float y;
    }

    /**
     * Frees the eight nested controllers in turn and nulls each field, so a pooled AmmoController
     * does not point at an instance already back in its pool; rotation, removeAtGround and the
     * origin are left for fromProto to overwrite.
     */
    @Override
    protected void cleanBeforeFreeToPool() {
        if (forward != null) {
            forward.freeToPool();
            forward = null;
        }
        if (accelerate != null) {
            accelerate.freeToPool();
            accelerate = null;
        }
        if (arrow != null) {
            arrow.freeToPool();
            arrow = null;
        }
        if (catapult != null) {
            catapult.freeToPool();
            catapult = null;
        }
        if (yoyo != null) {
            yoyo.freeToPool();
            yoyo = null;
        }
        if (rotateAround != null) {
            rotateAround.freeToPool();
            rotateAround = null;
        }
        if (stick != null) {
            stick.freeToPool();
            stick = null;
        }
        if (spin != null) {
            spin.freeToPool();
            spin = null;
        }
    }
}
